/*
 * Supplies a Bundle on demand. invoke returns the Bundle held in field k of the wrapped object,
 * and throws IllegalStateException naming that object when the Bundle is null.
 * MergeAccountsFragment hands one to NavArgsLazy.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final o_2 fragment;

    public ArgumentsProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.k;
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
