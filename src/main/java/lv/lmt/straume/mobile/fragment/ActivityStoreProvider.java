package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.ui.ViewModelStoreUtils;

import app.util3.j_2;

/**
 * Supplies the host activity's ViewModelStore, so view models outlive this fragment and are shared
 * with its siblings.
 */
public final class ActivityStoreProvider extends j_2 implements vd.a_2 {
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
