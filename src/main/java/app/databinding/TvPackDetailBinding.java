/*
 * Abstract binding base for a TV pack detail layout. It keeps final references to the title,
 * subtitle, duration and description texts, the image, the NestedScrollView and a content
 * FrameLayout. It holds ToolbarUiModel and TvPackUiModel fields and declares an abstract setter
 * for each. A static int constant is fixed at zero in a static initializer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.TvPackUiModel;

public abstract class TvPackDetailBinding extends ViewDataBinding {
    public static final int defaultValue;
    public ToolbarUiModel toolbarUiModel;
    public TvPackUiModel tvPackUiModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView durationView;
    public final TextView descriptionView;
    public final NestedScrollView scrollView;
    public final FrameLayout contentFrame;

    static {
        defaultValue = 0;
    }

    public TvPackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View containerClickable, View containerView, View loginOverlayView
            , TextView titleView, TextView subtitleView, ImageView imageView
            , TextView durationView, TextView descriptionView, NestedScrollView scrollView
            , FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.durationView = durationView;
        this.descriptionView = descriptionView;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarUiModel);

    public abstract void setTvPack(TvPackUiModel tvPackUiModel);
}
