package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * Base for a content card with an image, a title, a subtitle and a description, filled from
 * ContentUiModel.
 */
public abstract class ContentCardBinding3 extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView imageView;
    public final FrameLayout imageContainer;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView descriptionTextView;
    /**
     * Written by the subclass's setContent.
     */
    public ContentUiModel content;

    /**
     * Called internally by the data binding.
     *
     * @param bindingComponent is mostly ignored unless you do two-way binding.
     * @param root             is the root View for this binding.
     * @param localFieldCount  is the number of fields that have static binding.
     * @param rootLayout the outer layout, not kept
     * @param cardView the card
     * @param imageContainer the image container
     * @param imageView the image
     * @param titleTextView the title
     * @param subtitleTextView the subtitle
     * @param descriptionTextView the description
     */
    public ContentCardBinding3(
        Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, CardView cardView,
        FrameLayout imageContainer, ImageView imageView, TextView titleTextView,
        TextView subtitleTextView, TextView descriptionTextView
    ) {
        // rootLayout is accepted but not stored. imageContainer comes before imageView in the
        // parameters, and subclasses must keep that order.
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.descriptionTextView = descriptionTextView;

    }

    /**
     * Implemented by subclasses, which store the model and schedule a rebind.
     */
    public abstract void setContent(@Nullable ContentUiModel content);

    @Nullable
    public ContentUiModel getContent() {
        return this.content;
    }
}
