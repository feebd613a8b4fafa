/*
 * Holds the single RecyclerView of a list layout, as it was passed to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public ListBinding(Object bindingComponent, View root, int localFieldCount,
                       @NonNull RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }
}
