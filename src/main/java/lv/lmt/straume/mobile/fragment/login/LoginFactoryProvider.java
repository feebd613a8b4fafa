/*
 * When invoked, returns the default ViewModel provider factory of the fragment's activity;
 * requireActivity throws if the fragment is not attached at that moment.
 */
package lv.lmt.straume.mobile.fragment.login;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LoginFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public LoginFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
