package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so created view models are activity-scoped. Made with
 * an owner producer instead, it reads the store from the owner the producer returns, each time
 * it is invoked.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
        this.ownerProducer = null;
    }

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.fragment = null;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        if (this.ownerProducer != null) {
            // The producer must return a ViewModelStoreOwner, or this cast throws ClassCastException.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
        // Throws IllegalStateException if the fragment is not attached to an activity.
        return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }
}
