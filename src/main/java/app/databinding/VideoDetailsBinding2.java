/*
 * Defines an abstract data-binding class for a video details screen. It keeps typed references to
 * that screen's views and the current VideoDetailsUiModel. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then stores the given views in
 * public final fields. A concrete subclass supplies setVideoDetails, which is how callers push a
 * new model into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;

/**
 * Each view field is assigned once in the constructor and never reassigned. Callers reach views
 * through these fields instead of looking them up by id.
 */
public abstract class VideoDetailsBinding2 extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  /**
   * Holds the model last given to the binding, which is null until a value is assigned. It is
   * public and not final, so it can be replaced after construction.
   */
  public VideoDetailsUiModel videoDetails;
  public final TextView actorsLabel;
  public final TextView actorNamesText;
  public final TextView awardsLabel;
  public final TextView awardsText;
  public final TextView categoriesLabel;
  public final TextView categoriesText;
  public final ExpandableTextView descriptionText;
  public final TextView directorLabel;
  public final TextView directorNameText;
  public final TextView imdbLabel;
  public final TextView imdbRatingText;
  public final MotionLayout playerMotionLayout;
  public final TextView originalTitleLabel;
  public final TextView originalTitleText;
  public final RecyclerView pageContentRv;
  public final ImageView posterImage;
  public final PromotionView promotion;
  public final LinearLayout recommendationsLabelLl;
  public final RecyclerView recommendationsRv;
  public final TextView restrictionText;
  public final TextView subtitleText;
  public final TextView supplierLabel;
  public final TextView supplierText;
  public final TextView titleText;
  /**
   * Holds a nested binding object rather than a single view, so it has its own views and pending
   * state alongside this one.
   */
  public final BaseToolbarBinding toolbarBinding;
  public final TextView toolbarTitleText;
  public final TextView trailerText;
  public final TextView playButton;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Callers must pass views in the exact parameter order, because each argument is matched by
   * position. Passing a view of the wrong role would bind data to the wrong widget, with no error.
   */
  public VideoDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount
, TextView actorsLabel, TextView actorNamesText, TextView awardsLabel, TextView awardsText, TextView categoriesLabel, TextView categoriesText, NestedScrollView containerNsv, FrameLayout contentActionFragmentContainer, ExpandableTextView descriptionText, TextView directorLabel, TextView directorNameText, View dividerV, TextView imdbLabel, TextView imdbRatingText, LinearLayout infoIconsLl, MotionLayout playerMotionLayout, View orientationPadding, TextView originalTitleLabel, TextView originalTitleText, RecyclerView pageContentRv, View posterBottomMask, ImageView posterImage, View posterTopGradient, PromotionView promotion, LinearLayout recommendationsLabelLl, LinearLayout recommendationsLl, RecyclerView recommendationsRv, TextView recommendationsTv, TextView restrictionText, TextView subtitleText, TextView supplierLabel, TextView supplierText, TextView titleText, View toolbarBgView, BaseToolbarBinding toolbarBinding, TextView toolbarTitleText, TextView trailerText, TextView playButton) {
    // Must run before any field assignment because Java requires the superclass constructor first.
    // _localFieldCount sets how many observable local fields ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorsLabel = actorsLabel;
    this.actorNamesText = actorNamesText;
    this.awardsLabel = awardsLabel;
    this.awardsText = awardsText;
    this.categoriesLabel = categoriesLabel;
    this.categoriesText = categoriesText;
    this.descriptionText = descriptionText;
    this.directorLabel = directorLabel;
    this.directorNameText = directorNameText;
    this.imdbLabel = imdbLabel;
    this.imdbRatingText = imdbRatingText;
    this.playerMotionLayout = playerMotionLayout;
    this.originalTitleLabel = originalTitleLabel;
    this.originalTitleText = originalTitleText;
    this.pageContentRv = pageContentRv;
    this.posterImage = posterImage;
    this.promotion = promotion;
    this.recommendationsLabelLl = recommendationsLabelLl;
    this.recommendationsRv = recommendationsRv;
    this.restrictionText = restrictionText;
    this.subtitleText = subtitleText;
    this.supplierLabel = supplierLabel;
    this.supplierText = supplierText;
    this.titleText = titleText;
    this.toolbarBinding = toolbarBinding;
    this.toolbarTitleText = toolbarTitleText;
    this.trailerText = trailerText;
    this.playButton = playButton;
  }
  /**
   * Implementations are expected to store the model and schedule a rebind. Callers should use this
   * method rather than writing the videoDetails field directly.
   */
  public abstract void setVideoDetails(VideoDetailsUiModel videoDetails);
}
