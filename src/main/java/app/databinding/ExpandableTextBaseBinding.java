package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the expandable text layout: the text view and the expand toggle below it.
 */
public abstract class ExpandableTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout expandToggleLl;
    @NonNull
    public final TextView expandableText;

    public ExpandableTextBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout expandToggleLl, TextView expandableText) {
        super(bindingComponent, root, localFieldCount);
        this.expandToggleLl = expandToggleLl;
        this.expandableText = expandableText;
    }
}
