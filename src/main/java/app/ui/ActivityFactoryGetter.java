package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModel factory of the activity hosting the {@link Fragment}.
 */
public final class ActivityFactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    /**
     * Factory source for the appStatusViewModel lazy, paired with ActivityStoreGetter.
     */
    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
