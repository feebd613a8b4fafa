/*
 * Returns the fragment it was built with on every invoke. MergeAccountsFragment uses it as the
 * owner producer, so its MergeAccountsViewModel lives in that fragment's own ViewModelStore.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class MergeAccountsOwnerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public MergeAccountsOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
