/*
 * Supplies, on each call, the default ViewModel factory of the activity hosting the fragment;
 * ErrorDialogFragment2 passes it as the factory source for its lazily created view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda implements Function0 {
    public final /* synthetic */ Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
