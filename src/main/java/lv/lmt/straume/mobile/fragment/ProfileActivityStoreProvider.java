/*
 * Supplies the view model store for the profile screen: each invoke passes the wrapped fragment to
 * ViewModelStoreUtils.viewModelStoreOf and returns whatever it gives back.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.ViewModelStoreUtils;

public final class ProfileActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
