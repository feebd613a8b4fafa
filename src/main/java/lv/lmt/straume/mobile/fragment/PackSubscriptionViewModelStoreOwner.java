/*
 * Resolves a ViewModelStore on demand. Each invoke calls the wrapped producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackSubscriptionViewModelStoreOwner extends Lambda implements Function0 {
    public final Function0 storeProducer;

    public PackSubscriptionViewModelStoreOwner(Function0 producer) {
        super(0);
        this.storeProducer = producer;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.storeProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
