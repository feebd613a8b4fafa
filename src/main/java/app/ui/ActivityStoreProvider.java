/*
 * Supplies the ViewModelStore that ViewModelStoreUtils.viewModelStoreOf yields for the fragment.
 * ErrorDialogFragment2 pairs it with ActivityFactoryProvider when it builds its view model lazily,
 * so the lookup happens only when that view model is first read.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final /* synthetic */ Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
