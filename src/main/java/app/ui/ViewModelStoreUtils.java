/*
 * Static helpers that fetch a fragment's hosting-activity ViewModelStore; all three end in the
 * same lookup.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreUtils {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached; name is used
     * only as the label in the null-check message.
     */
    public static ViewModelStore viewModelStoreOf(Fragment fragment, String name) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, name);
        return store;
    }

    /** The activity's store, as viewModelStoreOf gives it. */
    public static ViewModelStore requireActivityViewModelStore(Fragment fragment, String name) {
        return viewModelStoreOf(fragment, name);
    }

    /** The activity's store, as viewModelStoreOf gives it (activityViewModels). */
    public static ViewModelStore activityViewModelStore(Fragment fragment, String name) {
        return viewModelStoreOf(fragment, name);
    }
}
