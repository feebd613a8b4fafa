/*
 * Supplies a fragment's argument bundle on demand: invoke reads getArguments from the wrapped
 * fragment on each call and returns it, or throws an IllegalStateException naming the fragment
 * when no bundle was set.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.support.v4.media.d_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(l_2.a(d_2.a("Fragment "), this.fragment,
                    " has null arguments"));
        } else {
            return arguments;
        }
    }
}
