/*
 * Resolves a view model store lazily: each invoke calls ownerProducer, casts the result to
 * ViewModelStoreOwner and returns its store, so the owner is looked up at call time and not at
 * construction.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaylistOwnerStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public PlaylistOwnerStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
