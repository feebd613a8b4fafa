/*
 * Abstract base binding that exposes a single root LinearLayout under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout rootLayout;

  /** The root under its name in fragment_content_actions (the content actions' container). */
  public final LinearLayout contentActionContainerLl;

  static {
    DEFAULT_VALUE = 0;
  }

  public RootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // Both fields hold the same view, so a change made through either one shows through the other.
    this.contentActionContainerLl = rootLayout;
  }
}
