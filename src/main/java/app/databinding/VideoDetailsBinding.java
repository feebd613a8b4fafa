/*
 * Declares the abstract base for a video details binding. It holds the layout's views as public
 * final fields, two model variables and abstract setters for those variables. A subclass passes
 * the views to the constructor by position. The constructor stores those that have a field, and
 * fills four alias fields from the same arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.SeasonUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;

public abstract class VideoDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LinearLayout selectSeasonButtonLayout;
    public final TextView seasonNameText;
    public final TextView subtitleText;
    public final TextView directorText;
    public final TextView restrictionText;
    public final LinearLayout contentContainer;
    public final TextView imdbText;
    public final TextView awardsLabelText;
    public final TextView awardsText;
    public final TextView categoriesLabelText;
    public final RecyclerView episodesRecycler;
    public final ExpandableTextView expandableDescription;
    public final ImageView listTypeToggleImage;
    public final TextView directorLabelText;
    public final ConstraintLayout headerLayout;
    public final TextView originalTitleLabelText;
    public final MotionLayout motionLayout;
    public final ImageView posterImage;
    public final TextView supplierText;
    public final TextView supplierLabelText;
    public final RecyclerView recommendationsRecycler;
    public final TextView categoriesText;
    public final RecyclerView seasonEpisodeCardsRecycler;
    public final TextView originalTitleText;
    public final RecyclerView seasonsRecycler;
    public final TextView shareButtonText;
    public final TextView trailerText;
    public final TextView actorsText;
    /**
     * The binding of the included toolbar layout, not a view.
     */
    public final BaseToolbarBinding toolbarBinding;
    public final TextView actorsLabelText;
    public final TextView toolbarTitleText;
    public final TextView titleText;
    public final TextView imdbLabelText;
    public final PromotionView promotionView;
    public final TextView seasonDescriptionText;
    /** Layout names of views held above under other names. */
    public final RecyclerView seasonEpisodesRv;
    /**
     * The same object as headerLayout.
     */
    public final ConstraintLayout seasonDetailsContainerCl;
    /**
     * The same object as motionLayout.
     */
    public final MotionLayout mainMotionLayout;
    /**
     * The same object as episodesRecycler.
     */
    public final RecyclerView pageContentRv;
    /**
     * The constructor does not set these, so they stay null until a setter assigns them.
     */
    public SeasonUiModel season;
    public VideoDetailsUiModel videoDetails;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Views arrive by position, and many parameters share the TextView type. A subclass that swaps
     * two of them still compiles and binds the wrong view. The parameter order also differs from
     * the order the fields are declared in, so match arguments against this signature, not against
     * the field list.
     */
    public VideoDetailsBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView actorsLabelText, final TextView actorsText, final TextView awardsLabelText, final TextView awardsText, final TextView categoriesLabelText, final TextView categoriesText, final NestedScrollView nestedScrollView, final FrameLayout frameLayout, final ExpandableTextView expandableDescription, final TextView directorLabelText, final TextView directorText, final View view2, final TextView imdbLabelText, final TextView imdbText, final LinearLayout linearLayout2, final MotionLayout motionLayout, final View view3, final TextView originalTitleLabelText, final TextView originalTitleText, final RecyclerView episodesRecycler, final View view4, final ImageView posterImage, final View view5, final PromotionView promotionView, final LinearLayout contentContainer, final LinearLayout linearLayout4, final RecyclerView recommendationsRecycler, final TextView textView3, final TextView restrictionText, final ConstraintLayout constraintLayout, final TextView seasonDescriptionText, final ConstraintLayout headerLayout, final RecyclerView seasonsRecycler, final RecyclerView seasonEpisodeCardsRecycler, final LinearLayout selectSeasonButtonLayout, final TextView seasonNameText, final TextView subtitleText, final TextView supplierLabelText, final TextView supplierText, final TextView titleText, final ImageView listTypeToggleImage, final View view6, final BaseToolbarBinding toolbarBinding, final TextView toolbarTitleText, final TextView trailerText, final TextView shareButtonText) {
        // localFieldCount is the number of observable fields the subclass tracks, passed straight
        // to ViewDataBinding.
        super(bindingComponent, view, localFieldCount);
        this.actorsLabelText = actorsLabelText;
        this.actorsText = actorsText;
        this.awardsLabelText = awardsLabelText;
        this.awardsText = awardsText;
        this.categoriesLabelText = categoriesLabelText;
        this.categoriesText = categoriesText;
        this.expandableDescription = expandableDescription;
        this.directorLabelText = directorLabelText;
        this.directorText = directorText;
        this.imdbLabelText = imdbLabelText;
        this.imdbText = imdbText;
        this.motionLayout = motionLayout;
        this.originalTitleLabelText = originalTitleLabelText;
        this.originalTitleText = originalTitleText;
        this.episodesRecycler = episodesRecycler;
        this.posterImage = posterImage;
        this.promotionView = promotionView;
        this.contentContainer = contentContainer;
        this.recommendationsRecycler = recommendationsRecycler;
        this.restrictionText = restrictionText;
        this.seasonDescriptionText = seasonDescriptionText;
        this.headerLayout = headerLayout;
        this.seasonsRecycler = seasonsRecycler;
        this.seasonEpisodeCardsRecycler = seasonEpisodeCardsRecycler;
        this.selectSeasonButtonLayout = selectSeasonButtonLayout;
        this.seasonNameText = seasonNameText;
        this.subtitleText = subtitleText;
        this.supplierLabelText = supplierLabelText;
        this.supplierText = supplierText;
        this.titleText = titleText;
        this.listTypeToggleImage = listTypeToggleImage;
        this.toolbarBinding = toolbarBinding;
        this.toolbarTitleText = toolbarTitleText;
        this.trailerText = trailerText;
        this.shareButtonText = shareButtonText;
        // Each alias is assigned from the same parameter as its counterpart above, so every pair
        // always refers to one view object.
        this.seasonEpisodesRv = seasonsRecycler;
        this.seasonDetailsContainerCl = headerLayout;
        this.mainMotionLayout = motionLayout;
        this.pageContentRv = episodesRecycler;
    }

    /**
     * Abstract, so how the season and the video details reach the views is left to the subclass.
     */
    public abstract void setSeason(final SeasonUiModel season);

    public abstract void setVideoDetails(final VideoDetailsUiModel videoDetails);

}
