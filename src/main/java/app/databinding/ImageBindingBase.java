/*
 * Base for bindings that show an ApiImage: it keeps the image in a public field and leaves to
 * subclasses, through setImage, how the image is stored and bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.common.api.model.ApiImage;

public abstract class ImageBindingBase extends ViewDataBinding {
  public ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ApiImage image;

  public abstract void setImage(ApiImage image);
}
