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

/**
 * Abstract base that holds view references for the video details layout. Subclasses implement the
 * two model setters.
 */
public abstract class VideoDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LinearLayout actionsLayout;
    public final TextView ageRatingText;
    public final TextView availabilityText;
    public final TextView castText;
    public final TextView categoryText;
    public final LinearLayout contentContainer;
    public final TextView countryText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final TextView durationText;
    public final RecyclerView episodesRecycler;
    public final ExpandableTextView expandableDescription;
    public final ImageView favoriteImage;
    public final TextView genreText;
    public final ConstraintLayout headerLayout;
    public final TextView infoText;
    public final MotionLayout motionLayout;
    public final ImageView posterImage;
    public final TextView priceText;
    public final TextView progressText;
    public final RecyclerView recommendationsRecycler;
    public final TextView ratingText;
    public final RecyclerView relatedRecycler;
    public final TextView seasonText;
    public final RecyclerView seasonsRecycler;
    public final TextView shareButtonText;
    public final TextView subscribeText;
    public final TextView subtitleText;
    public final BaseToolbarBinding toolbarBinding;
    public final TextView titleText;
    public final TextView trailerText;
    public final TextView watchText;
    public final TextView yearText;
    public final PromotionView promotionView;
    public final TextView timeText;
    /** Layout names of views held above under other names. */
    public final RecyclerView seasonEpisodesRv;
    public final ConstraintLayout seasonDetailsContainerCl;
    public final MotionLayout mainMotionLayout;
    public final RecyclerView pageContentRv;
    /**
     * These fields are public and not final, and this class never writes them.
     */
    public SeasonUiModel season;
    public VideoDetailsUiModel videoDetails;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Many parameters share a type, TextView in particular, so a swapped argument still compiles
     * but binds the wrong view. Subclass calls must follow this exact order.
     */
    public VideoDetailsBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView titleText, final TextView subtitleText, final TextView dateText, final TextView descriptionText, final TextView durationText, final TextView ratingText, final NestedScrollView nestedScrollView, final FrameLayout frameLayout, final ExpandableTextView expandableDescription, final TextView genreText, final TextView castText, final View view2, final TextView yearText, final TextView countryText, final LinearLayout linearLayout2, final MotionLayout motionLayout, final View view3, final TextView infoText, final TextView seasonText, final RecyclerView episodesRecycler, final View view4, final ImageView posterImage, final View view5, final PromotionView promotionView, final LinearLayout contentContainer, final LinearLayout linearLayout4, final RecyclerView recommendationsRecycler, final TextView textView3, final TextView categoryText, final ConstraintLayout constraintLayout, final TextView timeText, final ConstraintLayout headerLayout, final RecyclerView seasonsRecycler, final RecyclerView relatedRecycler, final LinearLayout actionsLayout, final TextView ageRatingText, final TextView availabilityText, final TextView progressText, final TextView priceText, final TextView watchText, final ImageView favoriteImage, final View view6, final BaseToolbarBinding toolbarBinding, final TextView trailerText, final TextView subscribeText, final TextView shareButtonText) {
        // localFieldCount is the number of observables the concrete binding tracks.
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        // Some parameters, such as nestedScrollView, frameLayout, view2 to view6 and textView3,
        // are not stored. They are reachable only through the view hierarchy.
        this.expandableDescription = expandableDescription;
        this.genreText = genreText;
        this.castText = castText;
        this.yearText = yearText;
        this.countryText = countryText;
        this.motionLayout = motionLayout;
        this.infoText = infoText;
        this.seasonText = seasonText;
        this.episodesRecycler = episodesRecycler;
        this.posterImage = posterImage;
        this.promotionView = promotionView;
        this.contentContainer = contentContainer;
        this.recommendationsRecycler = recommendationsRecycler;
        this.categoryText = categoryText;
        this.timeText = timeText;
        this.headerLayout = headerLayout;
        this.seasonsRecycler = seasonsRecycler;
        this.relatedRecycler = relatedRecycler;
        this.actionsLayout = actionsLayout;
        this.ageRatingText = ageRatingText;
        this.availabilityText = availabilityText;
        this.progressText = progressText;
        this.priceText = priceText;
        this.watchText = watchText;
        this.favoriteImage = favoriteImage;
        this.toolbarBinding = toolbarBinding;
        this.trailerText = trailerText;
        this.subscribeText = subscribeText;
        this.shareButtonText = shareButtonText;
        this.seasonEpisodesRv = seasonsRecycler;
        this.seasonDetailsContainerCl = headerLayout;
        this.mainMotionLayout = motionLayout;
        this.pageContentRv = episodesRecycler;
    }

    public abstract void setSeason(final SeasonUiModel season);

    public abstract void setVideoDetails(final VideoDetailsUiModel videoDetails);

}
