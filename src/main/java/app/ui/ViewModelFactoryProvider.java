/*
 * Supplies the hosting activity's default view model factory on each invoke. Paired with
 * ViewModelStoreProvider, it makes activity-scoped view models get built by the activity's
 * factory. Calling it before the fragment is attached throws IllegalStateException from
 * requireActivity.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
