/*
 * Abstract binding base for a card image layout; its constructor passes the binding component,
 * root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {

    public CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout overlay, ImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
