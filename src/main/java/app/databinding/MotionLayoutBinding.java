/*
 * Abstract base for a layout built around a MotionLayout with a nested scroll view. It exposes the
 * image, the info text, the motion layout and the included toolbar binding as public final fields.
 * A concrete subclass supplies them, and the final variant argument does not change how the fields
 * are set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class MotionLayoutBinding extends ViewDataBinding {
  public final ImageView image;
  public final TextView infoTextView;
  public final MotionLayout motionLayout;
  public final BaseToolbarBinding toolbar;

  public MotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView fragmentNestedScrollView, MotionLayout motionLayout, ImageView image,
      View altButton, View buyButton, BaseToolbarBinding include2, TextView infoTextView, int variant) {
    // Every variant builds the binding the same way.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.infoTextView = infoTextView;
    this.motionLayout = motionLayout;
    // The included toolbar binding arrives as include2 and is published as toolbar.
    this.toolbar = include2;
  }
}
