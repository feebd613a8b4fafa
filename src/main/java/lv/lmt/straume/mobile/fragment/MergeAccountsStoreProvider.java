/*
 * Turns an owner producer into a ViewModelStore supplier for createViewModelLazy. Each invoke
 * calls the producer again, casts its result to ViewModelStoreOwner and returns that owner's
 * store. A producer returning a non-owner fails with ClassCastException.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

public final class MergeAccountsStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;

    public MergeAccountsStoreProvider(kotlin.jvm.functions.Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
