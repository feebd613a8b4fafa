package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.util3.j_2;

/**
 * Asks the producer for its owner on every call. The producer must return a ViewModelStoreOwner,
 * or the cast throws ClassCastException.
 */
public final class ViewModelStoreProvider extends j_2 implements vd.a_2 {
    public final vd.a_2 ownerProducer;

    public ViewModelStoreProvider(vd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
