/*
 * Holds the views of a content card layout, from the CardView down to its title and subtitle
 * texts, so code can fill them in. It also declares setContent, through which a subclass stores a
 * ContentUiModel. The constructor passes the binding data, root and field count to ViewDataBinding
 * and copies its view arguments into final fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

abstract public class ContentCardBinding2 extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public ContentUiModel content;


    // views
    public final CardView cardView;

    public final FrameLayout containerLayout;

    public final ImageView thumbnailView;

    public final ImageView overlayView;

    public final ProgressView progressView;

    public final TextView titleText;

    public final TextView subtitleText;

    public ContentCardBinding2(Object dataBinding, View view, int bindingFieldCount, ImageView imageView,
                                  CardView cardView, FrameLayout containerLayout, ImageView thumbnailView,
                                  Barrier barrier, ImageView overlayView, ProgressView progressView,
                                  TextView titleText, TextView subtitleText) {
        super(dataBinding, view, bindingFieldCount);

        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.thumbnailView = thumbnailView;
        this.overlayView = overlayView;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

    /**
     * Declared abstract so each concrete layout binding decides how a ContentUiModel reaches the
     * card views. Nothing in this class reads the content field.
     */
    public abstract void setContent(ContentUiModel content);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
