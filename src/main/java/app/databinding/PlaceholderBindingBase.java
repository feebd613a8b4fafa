/*
 * Base for a placeholder binding that exposes one FrameLayout, fixed at construction; the base
 * declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBindingBase extends ViewDataBinding {
  public PlaceholderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public final FrameLayout frameLayout;

  public static final int DEFAULT_FLAG = 0;
}
