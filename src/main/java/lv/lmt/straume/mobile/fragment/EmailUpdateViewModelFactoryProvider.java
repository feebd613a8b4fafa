/*
 * Lazily supplies the host activity's default ViewModel factory for the email update view model;
 * requireActivity throws IllegalStateException if the fragment is not attached when this is
 * invoked.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailUpdateViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public EmailUpdateViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
