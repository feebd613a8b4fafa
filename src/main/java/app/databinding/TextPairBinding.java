/*
 * Abstract binding that keeps a title and a subtitle TextView in public final fields for callers
 * to fill directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public static final int NO_VALUE = 0;

    public TextPairBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    public final TextView titleView;

    public final TextView subtitleView;
}
