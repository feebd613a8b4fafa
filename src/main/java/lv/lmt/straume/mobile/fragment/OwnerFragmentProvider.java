/*
 * Zero-argument function that returns the fragment it was built with, unchanged, on every invoke,
 * and holds no other state.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
