/*
 * Supplies the activity's ViewModelStore to a ViewModelLazy, so a view model obtained through it
 * is kept in this activity's store. getViewModelStore is called only when invoke runs, not at
 * construction.
 */
package lv.lmt.straume.mobile.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
