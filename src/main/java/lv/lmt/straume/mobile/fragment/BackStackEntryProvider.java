/*
 * Resolves the shared Lazy back stack entry and returns that entry's ViewModelStore.
 * SeriesDetailsFragment passes it to createViewModelLazy as the store producer, so the ViewModel
 * lives as long as that navigation entry, not the fragment.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

public final class BackStackEntryProvider extends Lambda implements Function0 {
    public final Lazy backStackEntryLazy;

    public BackStackEntryProvider(Lazy lazy, KProperty property) {
        super(0);
        this.backStackEntryLazy = lazy;
    }

    @Override
    public Object invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) this.backStackEntryLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "backStackEntry");
        return backStackEntry.getViewModelStore();
    }
}
