package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView posterView;
    @NonNull
    public final ImageView backdropView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView playView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final Group group;
    public ContentUiModel content;
    /**
     * Zero default count, kept as a constant for this binding type.
     */
    public static final int sDefaultCount = 0;

    /**
     * Which argument lands in which field is decided by the assignments below, not by parameter
     * position or name. Check those before reordering arguments.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView backdropImage, @NonNull Group contentGroup, @NonNull ImageView logoImage, @NonNull TextView titleText, @NonNull TextView subtitle, @NonNull TextView description, @NonNull TextView date, @NonNull ImageView posterImage, @NonNull ImageView iconImage, @NonNull ProgressView progress, @NonNull TextView duration, @NonNull TextView rating, @NonNull Guideline infoGuideline, @NonNull ImageView playImage, @NonNull ImageView logoImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterView = posterImage;
        this.backdropView = iconImage;
        this.group = contentGroup;
        this.dateView = date;
        this.titleView = titleText;
        this.subtitleView = subtitle;
        this.descriptionView = description;
        this.logoView = logoImage2;
        this.durationView = duration;
        this.ratingView = rating;
        this.progressView = progress;
        this.playView = playImage;
    }

    /**
     * Null is allowed, so implementations must handle missing content.
     */
    public abstract void setContent(@Nullable ContentUiModel content);

    @Nullable
    public ContentUiModel getContent() {
        return content;
    }

    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.content_with_description, null, false);
    }
}
