/*
 * Resolves a ViewModelStore lazily: each call asks the owner producer for its owner and returns
 * that owner's store, which createViewModelLazy uses to find or create the view model.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import app.function.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

   public final Function0 ownerProducer;

   @Override
   public Object invoke() {
      // The producer's result must be a ViewModelStoreOwner, or the cast throws
      // ClassCastException.
      ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
   }

   public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
