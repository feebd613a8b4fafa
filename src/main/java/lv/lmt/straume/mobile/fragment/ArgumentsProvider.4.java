/*
 * Supplies the Bundle held in the wrapped fragment's field k, which SeriesDetailsFragment hands to
 * NavArgsLazy as its argument source; a null bundle raises IllegalStateException naming the
 * fragment.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.function.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle k = this.fragment.k;
        if (k == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return k;
    }
}
