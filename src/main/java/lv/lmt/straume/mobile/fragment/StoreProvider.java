package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;

import app.util3.j_2;

/**
 * Reads the store from the owner on every call. The owner must be a u0_2, or the cast fails.
 */
public final class StoreProvider extends j_2 implements vd.a_2 {
    public final vd.a_2 ownerProvider;

    public StoreProvider(vd.a_2 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public Object invoke() {
        t0_2 store = ((u0_2) this.ownerProvider.invoke()).getViewModelStore();
        x.e_2.f(store, "ownerProducer().viewModelStore");
        return store;
    }
}
