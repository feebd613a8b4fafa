/*
 * Holds a title text view and a SeekTriangleView for a seek indicator layout and has no variables
 * of its own; the constructor only stores the two views after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.view.player.SeekTriangleView;

public abstract class SeekTriangleBinding extends ViewDataBinding {
    public static final int ZERO;
    public final TextView titleView;
    public final SeekTriangleView seekTriangle;

    static {
        ZERO = 0;
    }

    public SeekTriangleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , SeekTriangleView seekTriangle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.seekTriangle = seekTriangle;
    }
}
