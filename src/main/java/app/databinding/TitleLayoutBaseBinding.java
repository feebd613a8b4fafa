/*
 * Keeps the single title view that a generated subclass finds in the layout and passes in,
 * alongside ViewDataBinding's root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding one title text.
 */
public abstract class TitleLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTv;

    public TitleLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
    }
}
