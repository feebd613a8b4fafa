/*
 * When invoked, returns the ViewModel store for the registration view model through
 * ViewModelStoreUtils.viewModelStoreOf, given the fragment and a label string; nothing is looked
 * up at construction.
 */
package lv.lmt.straume.mobile.fragment.login;

import androidx.fragment.app.Fragment;

import app.ui.ViewModelStoreUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RegistrationStoreOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public RegistrationStoreOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
