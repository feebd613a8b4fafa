/*
 * Supplies the fragment's arguments Bundle on demand for lazy navigation-argument parsing, failing
 * fast when none were set.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailUpdateArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A fragment opened without arguments throws IllegalStateException on the first access to
        // its parsed args.
        if (arguments == null) {
            throw new IllegalStateException("Fragment "
                    + this.fragment + " has null arguments");
        }
        return arguments;
    }

    public EmailUpdateArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
