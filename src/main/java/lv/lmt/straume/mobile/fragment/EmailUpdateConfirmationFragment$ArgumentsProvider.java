/*
 * Supplies the fragment's arguments Bundle on demand for the NavArgsLazy in
 * EmailUpdateConfirmationFragment. It returns the Bundle, or throws IllegalStateException naming
 * the fragment when no arguments were set, so the failure shows at the first getArgs() call.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmailUpdateConfirmationFragment$ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    public EmailUpdateConfirmationFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
