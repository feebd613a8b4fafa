/*
 * Declares the views of a content card (card, frame, poster and logo images, a ProgressView, title
 * and subtitle text) and a slot for the ContentUiModel shown in them. The views are fixed at
 * construction. Subclasses decide how a model reaches the views by implementing setContentModel,
 * and setContent is only an alias that forwards to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class ContentCardBindingBase extends ViewDataBinding {
  public ContentCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout frameLayout, ImageView posterImage, ImageView logoImage,
      ProgressView progressView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.posterImage = posterImage;
    this.logoImage = logoImage;
    this.progressView = progressView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final ImageView posterImage;

  public final ImageView logoImage;

  public final ProgressView progressView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Public and mutable. The base class never writes it, so whether it holds the current model
   * depends on the subclass's setContentModel.
   */
  public ContentUiModel contentUiModel;

  public abstract void setContentModel(ContentUiModel contentUiModel);

  public static final int DEFAULT_FLAG = 0;

  public void setContent(ContentUiModel content) {
    setContentModel(content);
  }
}
