/*
 * Lazily supplies a ViewModelStore for the given fragment by asking ViewModelStoreUtils each time
 * the lambda is invoked, not when it is constructed.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.ui.ViewModelStoreUtils;

import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return ViewModelStoreUtils.requireActivityViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
