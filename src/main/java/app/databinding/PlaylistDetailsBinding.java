/*
 * Declares an abstract binding for a playlist details screen built around a MotionLayout. It keeps
 * the cover, the text rows, the expandable description, the promotion view, the track and related
 * lists, and an optional included header. Binding a PlaylistDetailsFragmentUiModel is left to
 * subclasses through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.PlaylistDetailsFragmentUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;

public abstract class PlaylistDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final LinearLayout actionsContainer;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ExpandableTextView descriptionView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView genreView;

    @Nullable
    public final BaseToolbarBinding includedHeader;

    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Not assigned by the constructor, so it stays null until a value is stored.
     */
    public PlaylistDetailsFragmentUiModel playlistModel;

    @NonNull
    public final PromotionView promotionView;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final TextView ratingView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView tracksList;

    @NonNull
    public final TextView updatedView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView yearView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments bind by position: actionsContainer takes actionsContainerLinearLayout, relatedList
     * takes relatedListLinearLayout, countView takes itemText and updatedView takes itemTextNo.
     * Reordering these parameters rewires the screen without a compile error whenever the types
     * match.
     */
    public PlaylistDetailsBinding(Object obj, View root, int i, TextView titleView, TextView subtitleView, NestedScrollView nestedScrollView, FrameLayout backgroundImageGradient, ExpandableTextView descriptionView, LinearLayout actionsContainer, TextView durationView, RelativeLayout promotionPlaylist, RecyclerView tracksList, MotionLayout motionLayout, View actionsContainer3, View backgroundImageGradient3, ImageView coverImage, View stickyHeader, PromotionView promotionView, LinearLayout actionsContainerLinearLayout, TextView textView, RecyclerView relatedListLinearLayout, TextView ratingView, TextView yearView, TextView genreView, View spacerView, BaseToolbarBinding includedHeader, TextView itemText, TextView itemTextNo) {
        super(obj, root, i);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.durationView = durationView;
        this.tracksList = tracksList;
        this.motionLayout = motionLayout;
        this.coverImage = coverImage;
        this.promotionView = promotionView;
        this.actionsContainer = actionsContainerLinearLayout;
        this.relatedList = relatedListLinearLayout;
        this.ratingView = ratingView;
        this.yearView = yearView;
        this.genreView = genreView;
        this.includedHeader = includedHeader;
        this.countView = itemText;
        this.updatedView = itemTextNo;
    }


    /**
     * The setter is named for the screen, not for the playlistModel field; what it stores and when
     * it rebinds are up to the subclass.
     */
    public abstract void setPlaylistDetails(PlaylistDetailsFragmentUiModel playlistDetailsFragmentUiModel);
}
