/*
 * Lazily supplies the ViewModelStore that holds the email update view model, taken from
 * ViewModelStoreUtils.viewModelStoreOf for the given fragment and read only when the view model is
 * first requested.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.ui.ViewModelStoreUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailUpdateViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }

    public EmailUpdateViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
