package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/** Returns the view model store of the owner supplied by the producer. */
public final class ViewModelStoreProducer extends wd.j_2 implements vd.a_2 {
    public final vd.a_2 ownerProducer;

    @Override
    public Object invoke() {
        // The owner is fetched on every call, so the store is resolved only when this producer is
        // invoked.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        x.e_2.f(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProducer(vd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
