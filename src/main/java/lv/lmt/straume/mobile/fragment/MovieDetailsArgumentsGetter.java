/*
 * Supplies a fragment's arguments Bundle on demand as the argument source for a navigation-args
 * lazy. A fragment whose arguments are null fails at once with IllegalStateException instead of
 * yielding null.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MovieDetailsArgumentsGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public MovieDetailsArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
