/*
 * Holds a ConstraintLayout container and an ImageView for a data-bound layout as public final
 * fields. The constructor sets them once, after handing the component, root view and local field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageBinding2 extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView imageView;

    public ConstraintImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView imageView
        , android.widget.TextView ratingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
    }

}
