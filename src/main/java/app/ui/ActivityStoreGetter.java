/*
 * Serves as the store producer that BaseFragment's constructor passes, with ActivityFactoryGetter,
 * to createViewModelLazy for its AppStatusViewModel; invoke forwards the fragment and a label to
 * ViewModelStoreUtils.viewModelStoreOf.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore of the activity hosting the {@link Fragment}.
 */
public final class ActivityStoreGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }

    public ActivityStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
