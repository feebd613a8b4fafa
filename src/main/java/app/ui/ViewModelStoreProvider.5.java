package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner is resolved on each invoke, so the store is read only when the view model is first
 * needed.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    public final Function0<? extends ViewModelStoreOwner> ownerProvider;

    public ViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public ViewModelStore invoke() {
        // The owner's store decides the view model's scope and how long it lives.
        ViewModelStore viewModelStore = ownerProvider.invoke().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
