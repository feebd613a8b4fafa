/*
 * Supplies a view model factory: each invoke returns the default factory of the activity hosting
 * the wrapped fragment, and requireActivity throws if the fragment is not attached.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileOwnerStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileOwnerStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
