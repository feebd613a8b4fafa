package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<? extends ViewModelStoreOwner> provider;

    public ViewModelStoreProvider(Function0<? extends ViewModelStoreOwner> provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner is asked for its store on each call rather than once at construction.
        ViewModelStore viewModelStore = this.provider.invoke().getViewModelStore();
        return viewModelStore;
    }
}
