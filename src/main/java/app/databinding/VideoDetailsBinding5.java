/*
 * Holds the views of the video details screen and the VideoDetailsUiModel they display, which
 * subclasses store through setVideoDetails. The constructor receives many views but keeps only
 * some of them. Fields are matched to parameters by position rather than by name: vid4Title
 * becomes castView, backdropImage becomes shareView, votesCount becomes reviewsView and userRating
 * becomes ratingCountView. For that reason, a change to the argument list must be checked against
 * every assignment. The toolbar include is a BaseToolbarBinding, so it exposes the toolbar and its
 * back icon.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;

abstract public class VideoDetailsBinding5 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView yearView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView genresView;
    @NonNull
    public final TextView castView;
    @NonNull
    public final TextView directorView;
    @NonNull
    public final TextView countryView;
    @NonNull
    public final TextView playButton;
    @NonNull
    public final TextView trailerView;
    @NonNull
    public final RecyclerView relatedList;
    @NonNull
    public final TextView episodeView;
    @NonNull
    public final RecyclerView episodesList;
    @NonNull
    public final TextView seasonView;
    @NonNull
    public final ImageView posterView;
    @NonNull
    public final TextView commentsView;
    @NonNull
    public final TextView reviewsView;
    @NonNull
    public final PromotionView promotionView;
    @NonNull
    public final TextView favoriteView;
    @NonNull
    public final TextView watchView;
    @NonNull
    public final TextView shareView;
    @NonNull
    public final TextView ratingCountView;
    public static final int sDefaultCount = 0;

    /**
     * Model for the screen; setVideoDetails in a subclass stores it here.
     */
    public VideoDetailsUiModel videoDetails;

    public VideoDetailsBinding5(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView date, @NonNull TextView duration, @NonNull TextView rating, @NonNull TextView movieCountry, @NonNull TextView subtitle, @NonNull TextView seasonTitle, @NonNull NestedScrollView scrollView, @NonNull FrameLayout headerLayout, @NonNull ExpandableTextView description, @NonNull TextView vid4Title, @NonNull TextView releaseDate, @NonNull View horizontalDivider, @NonNull TextView directors, @NonNull TextView genres, @NonNull LinearLayout infoLayout, @NonNull MotionLayout motionLayout, @NonNull View start, @NonNull TextView playButton, @NonNull TextView trailer, @NonNull RecyclerView relatedContentList, @NonNull View top, @NonNull ImageView posterImage, @NonNull View bottom, @NonNull PromotionView promotionImage, @NonNull LinearLayout actorsLayout, @NonNull LinearLayout actionsLayout, @NonNull RecyclerView episodesList, @NonNull TextView episodesTitle, @NonNull TextView backdropImage, @NonNull TextView episodeNumber, @NonNull TextView titleText, @NonNull TextView favoriteButton, @NonNull TextView watchButton, @NonNull View parent, @NonNull BaseToolbarBinding includeToolbar, @NonNull TextView votesCount, @NonNull TextView commentsCount, @NonNull TextView userRating) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment pairs one constructor parameter with one field; parameters with no
        // assignment, such as scrollView or the divider views, are not kept.
        this.titleView = titleText;
        this.dateView = date;
        this.ratingView = rating;
        this.durationView = duration;
        this.yearView = releaseDate;
        this.subtitleView = subtitle;
        this.descriptionView = description;
        this.genresView = genres;
        this.castView = vid4Title;
        this.directorView = directors;
        this.countryView = movieCountry;
        this.motionLayout = motionLayout;
        this.playButton = playButton;
        this.trailerView = trailer;
        this.relatedList = relatedContentList;
        this.posterView = posterImage;
        this.promotionView = promotionImage;
        this.tagsLayout = actorsLayout;
        this.episodesList = episodesList;
        this.seasonView = seasonTitle;
        this.episodeView = episodeNumber;
        this.shareView = backdropImage;
        this.favoriteView = favoriteButton;
        this.watchView = watchButton;
        this.toolbarInclude = includeToolbar;
        this.commentsView = commentsCount;
        this.reviewsView = votesCount;
        this.ratingCountView = userRating;
    }

    public abstract void setVideoDetails(@Nullable VideoDetailsUiModel videoDetails);

    /**
     * These final fields are declared after the constructor, but they are still assigned there,
     * because Java allows a blank final to be set anywhere in the constructor.
     */
    @NonNull
    public final ExpandableTextView descriptionView;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final MotionLayout motionLayout;
    /**
     * A toolbar with a back icon, rather than the app-bar toolbar binding used by the other
     * screens.
     */
    @NonNull
    public final BaseToolbarBinding toolbarInclude;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
