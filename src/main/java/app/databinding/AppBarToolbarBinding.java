/*
 * Abstract binding for an app bar layout. The constructor receives the inflated views and keeps
 * them in public final fields. A concrete subclass implements setToolbar to copy a ToolbarUiModel
 * into the toolbar field and push it onto those views. Callers reach the views through the fields,
 * and getRightSideDrawable returns one of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.CountIndicatorView;
import lv.lmt.straume.mobile.view.ScrollTextView;

public abstract class AppBarToolbarBinding extends ViewDataBinding {

    public AppBarToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout, CountIndicatorView view, TextView text, ImageView imageView, TextView title, ScrollTextView textView, ImageView shareImage) {
        // The base class gets the binding component, the root and the count of observed local
        // fields before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBarLayout;
        this.countIndicator = view;
        this.titleView = text;
        this.navIcon = imageView;
        this.subtitleView = title;
        this.scrollTitle = textView;
        this.shareIcon = shareImage;
        this.rightSideText = text;
    }

    /**
     * Holds the last model passed to setToolbar, which subclasses read when rebinding.
     */
    public ToolbarUiModel toolbar;

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final TextView titleView;
    /** The right button's text shows in titleView. */
    public final TextView rightSideText;
    public final ImageView navIcon;

    public final TextView subtitleView;
    public final ScrollTextView scrollTitle;
    public final ImageView shareIcon;

    public final CountIndicatorView countIndicator;

    public abstract void setToolbar(ToolbarUiModel toolbar);

    /** The view of the right button's icon. */
    public ImageView getRightSideDrawable() {
        return navIcon;
    }
}
