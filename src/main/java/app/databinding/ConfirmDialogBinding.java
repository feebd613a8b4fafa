/*
 * Abstract data-binding base for a dialog layout that exposes a title and a description text view
 * as public final fields. A concrete subclass finds the views in the inflated hierarchy and passes
 * them to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;

    public ConfirmDialogBinding(final Object bindingComponent,
                                final View root,
                                final int localFieldCount,
                                final TextView titleText,
                                final TextView descriptionText,
                                final TextView cancelButton,
                                final TextView acceptButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
