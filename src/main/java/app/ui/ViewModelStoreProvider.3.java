package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the ViewModelStore from the owner the wrapped provider returns, each time it is invoked.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {

	public final Function0 fragmentProvider;

	public ViewModelStoreProvider(Function0 provider) {
		super(0);
		this.fragmentProvider = provider;
	}



	// Interface method implemented by lambda
	@Override
	public final Object invoke() {
		// The provider must return a ViewModelStoreOwner, or this cast throws ClassCastException.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.fragmentProvider.invoke()).getViewModelStore();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
		return viewModelStore;
	}
}
