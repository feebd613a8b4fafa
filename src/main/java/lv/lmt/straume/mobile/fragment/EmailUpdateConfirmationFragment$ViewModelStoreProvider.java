/*
 * Supplies the hosting activity's ViewModelStore through ViewModelStoreUtils. EmailUpdateViewModel
 * therefore outlives this fragment and is the same instance for every fragment of that activity
 * that uses the activity store.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.ui.ViewModelStoreUtils;

public final class EmailUpdateConfirmationFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModels;

    public EmailUpdateConfirmationFragment$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        return ViewModelStoreUtils.activityViewModelStore(this.$this_activityViewModels, "requireActivity().viewModelStore");
    }
}
