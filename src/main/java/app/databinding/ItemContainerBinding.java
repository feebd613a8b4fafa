/*
 * Abstract base binding that keeps a LinearLayout container and a label TextView for a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final TextView labelView;

    @SuppressWarnings("WeakerAccess")
    public ItemContainerBinding(
            @Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull LinearLayout containerView,
            @NonNull TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.labelView = labelView;
    }

    /**
     * Returns labelView itself, so changes made through either reference act on the one view.
     */
    public TextView getListTitle() {
        return labelView;
    }
}
