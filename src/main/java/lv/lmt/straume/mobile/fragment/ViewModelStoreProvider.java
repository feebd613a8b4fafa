/*
 * Supplies the hosting activity's ViewModelStore, so view models built through it are shared with
 * that activity; invoke throws if the fragment is not attached.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.function.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
