package lv.lmt.straume.mobile.fragment.login;

import androidx.fragment.app.o_2;

import app.ui.ViewModelStoreUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the store that keeps LoginViewModel. RegistrationStoreOwnerProvider performs the same
 * lookup.
 */
public final class LoginStoreOwnerProvider extends Lambda implements Function0 {

    public final o_2 fragment;

    public LoginStoreOwnerProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
    }
}
