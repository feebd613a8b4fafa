/*
 * Base binding for a picture item that keeps the picture ImageView and the caption TextView. The
 * two constructors take the views in different orders, each with one extra view, and each stores
 * only these two after passing the framework arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PictureItemBaseBinding extends ViewDataBinding {

    public final TextView captionText;
    public final ImageView pictureImage;

    public PictureItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView pictureImage, TextView captionText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.pictureImage = pictureImage;
        this.captionText = captionText;
    }

    /**
     * PictureItemBinding uses this overload; the argument types TextView, FrameLayout, ImageView
     * select it over the other one.
     */
    public PictureItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView captionText, FrameLayout pictureHolderFl, ImageView pictureImage) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.pictureImage = pictureImage;
    }

}
