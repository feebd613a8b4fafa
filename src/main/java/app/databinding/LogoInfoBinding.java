/*
 * Abstract base for a layout that shows a logo image and an info text, exposed as public final
 * fields so callers can fill them directly. A concrete subclass supplies both views from its
 * mapped bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LogoInfoBinding extends ViewDataBinding {

    public static final int includeIndex = 0;

    // bindings
    public final ImageView logoImage;
    public final TextView infoText;

    public LogoInfoBinding(final Object bindingComponent,
                           final View root,
                           final int localFieldCount,
                           final ImageView logoImage,
                           final TextView infoText,
                           final Guideline logoVerticalGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.infoText = infoText;
    }
}
