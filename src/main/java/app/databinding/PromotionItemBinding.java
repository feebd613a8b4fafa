/*
 * Abstract base for a promotion card binding. It exposes the frame, the image, the card layout and
 * three text views as public final fields, and holds the current item model. The concrete subclass
 * implements setModel to store the model and schedule a rebind, then reads mItem in its bind pass
 * to fill these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;

public abstract class PromotionItemBinding extends ViewDataBinding {

    public static final int includeIndex = 0;

    /**
     * Current item model; this class only declares setModel, so the implementation is what assigns
     * it.
     */
    public PromotionItemUiModel mItem;

    // bindings
    public final FrameLayout frameContainer;
    public final ImageView image;
    public final ConstraintLayout cardLayout;
    public final TextView buttonText;
    public final TextView descriptionText;
    public final TextView titleText;

    public PromotionItemBinding(final Object bindingComponent,
                                final View root,
                                final int localFieldCount,
                                final FrameLayout frameContainer,
                                final ImageView image,
                                final ConstraintLayout cardLayout,
                                final TextView buttonText,
                                final TextView descriptionText,
                                final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.image = image;
        this.cardLayout = cardLayout;
        this.buttonText = buttonText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setModel(final PromotionItemUiModel pModel);
}
