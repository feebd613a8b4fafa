/*
 * Base type keeping the FrameLayout that a subclass passes in, alongside the usual ViewDataBinding
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FrameLayout rootFrame;

  static {
    DEFAULT_VALUE = 0;
  }

  public FrameBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame) {
    super(bindingComponent, root, localFieldCount);
    this.rootFrame = rootFrame;
  }
}
