/*
 * Returns the hosting activity's default view-model factory, so EmailUpdateViewModel is created at
 * activity scope. requireActivity throws IllegalStateException if the fragment is detached.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmailUpdateConfirmationFragment$ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public EmailUpdateConfirmationFragment$ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        return this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
