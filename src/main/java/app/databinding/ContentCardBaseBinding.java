/*
 * Keeps references to the views of a content card (card, content frame, progress view, separator,
 * thumbnail, title and subtitle) and the ContentUiModel that subclasses apply through
 * setContentModel. The constructor forwards the framework arguments to ViewDataBinding and assigns
 * the view fields. Its parameter order differs from the field order, so callers must pass views in
 * the order of the constructor signature.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class ContentCardBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final FrameLayout contentFrame;
    public final ProgressView progressView;
    public final View separatorView;
    public final TextView subtitleText;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    /**
     * Null until a subclass's setContentModel assigns it.
     */
    public ContentUiModel contentModel;

    public ContentCardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView background, CardView cardView, View separatorView, FrameLayout contentFrame
            , ImageView thumbnailImage, ProgressView progressView, TextView titleText
            , TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentFrame = contentFrame;
        this.progressView = progressView;
        this.separatorView = separatorView;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    public abstract void setContentModel(ContentUiModel contentModel);

}
