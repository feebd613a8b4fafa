/*
 * Abstract binding base that keeps final references to a title TextView and a subtitle TextView
 * and passes the binding component, root view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, TextView subtitleView, TextView subtitleView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
