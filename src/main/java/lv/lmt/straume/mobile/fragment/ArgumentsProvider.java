/*
 * Returns a fragment's argument bundle for NavArgsLazy in CategoryFilterFragment. The arguments
 * are read when invoke runs, and a fragment without arguments makes it throw an
 * IllegalStateException that names the fragment.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
