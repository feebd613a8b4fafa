/*
 * Holds the views of a content tile layout, along with the ContentUiModel shown in them. The
 * constructor keeps twelve of the views it receives, and in several cases a view's field name
 * differs from its parameter name, for example badgeText becomes badgeView and posterImage becomes
 * posterView. Subclasses implement setContent, while getContent returns whatever model that setter
 * stored in the content field. The static inflate method creates the content_with_description
 * layout through DataBindingUtil, which returns the binding for that layout.
 */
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
    public final ImageView lockView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView categoryView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView watermarkView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final Group group;
    /**
     * Model shown in the views; the field getContent reads, which setContent is left to fill.
     */
    public ContentUiModel content;
    public static final int sDefaultCount = 0;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView badgeBackgroundImage, @NonNull Group contentGroup, @NonNull ImageView badgeImage, @NonNull TextView badgeText, @NonNull TextView category, @NonNull TextView count, @NonNull TextView description, @NonNull ImageView posterImage, @NonNull ImageView lockImage, @NonNull ProgressView progress, @NonNull TextView subtitle, @NonNull TextView title, @NonNull Guideline infoGuideline, @NonNull ImageView watermarkImage, @NonNull ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterView = posterImage;
        this.lockView = lockImage;
        this.group = contentGroup;
        this.descriptionView = description;
        this.badgeView = badgeText;
        this.categoryView = category;
        this.countView = count;
        this.logoView = logoImage;
        this.subtitleView = subtitle;
        this.titleView = title;
        this.progressView = progress;
        this.watermarkView = watermarkImage;
    }

    public abstract void setContent(@Nullable ContentUiModel content);

    @Nullable
    public ContentUiModel getContent() {
        return content;
    }

    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view tree that the caller must
        // add to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.content_with_description, null, false);
    }
}
