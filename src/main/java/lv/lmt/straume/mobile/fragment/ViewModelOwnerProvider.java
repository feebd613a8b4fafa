/*
 * Builds the ViewModel factory for the graph-scoped SeriesDetailsViewModel by passing the host
 * activity and the shared back stack entry to navGraphFactory. SeriesDetailsFragment passes it to
 * createViewModelLazy as the factory producer.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import lv.lmt.straume.mobile.fragment.NavGraphViewModelsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy backStackEntryLazy;

    public ViewModelOwnerProvider(Fragment fragment, Lazy lazy, KProperty property) {
        super(0);
        this.fragment = fragment;
        this.backStackEntryLazy = lazy;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is detached, so the
        // ViewModel must first be read while the fragment is attached.
        FragmentActivity activity = this.fragment.requireActivity();
        // This is the same Lazy that BackStackEntryProvider reads, so the factory and the store
        // come from one entry.
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.backStackEntryLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        return NavGraphViewModelsKt.navGraphFactory(activity, backStackEntry);
    }
}
