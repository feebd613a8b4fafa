/*
 * Holds the toolbar view and its back-icon view, both taken from the constructor and never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a toolbar with a back icon.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView backIcon;

    public BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ImageView backIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.backIcon = backIcon;
    }
}
