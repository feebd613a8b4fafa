/*
 * Holds the views of a layout that a generated subclass looks up and passes in. Each reference is
 * fixed at construction, and ViewDataBinding's constructor receives the binding component, the
 * root and the count of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the two-option dialog: title, description, the two option buttons and the close button.
 */
public abstract class StatusTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView descriptionTv;
    @NonNull
    public final Barrier optionBarrier;
    @NonNull
    public final TextView itemStatusTv;
    @NonNull
    public final TextView itemStatusPrimaryTv;
    @NonNull
    public final TextView itemPriceTv;

    public StatusTextBinding(Object bindingComponent, View root, int localFieldCount, TextView closeButton, TextView descriptionTv, Barrier optionBarrier, TextView itemStatusTv, TextView itemStatusPrimaryTv, TextView itemPriceTv) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.descriptionTv = descriptionTv;
        this.optionBarrier = optionBarrier;
        this.itemStatusTv = itemStatusTv;
        this.itemStatusPrimaryTv = itemStatusPrimaryTv;
        this.itemPriceTv = itemPriceTv;
    }
}
