/*
 * Holds the content card's views and its two bound values for a subclass that maps the views and
 * does the binding. The constructor only stores the view references, and setContentModel and
 * setSectionLayout are left to the subclass. getModel/setModel and
 * getSection1Layout/setSection1Layout form a second pair of accessors. The setters forward to the
 * abstract setters, so the subclass's rebinding still runs, and the getters read the contentModel
 * and sectionLayout fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

/**
 * Base for the content card item: texts, images, badges, lock and progress, bound from a content model and the section layout.
 */
public abstract class RvItemContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout badgeContainerLl;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final FrameLayout cardRoot;
    @NonNull
    public final FrameLayout badgeBackground;
    @NonNull
    public final FrameLayout countBadge;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout lockBadge;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView watermarkImage;
    @NonNull
    public final ImageView youtubeIcon;
    /**
     * Read by getModel; nothing in this class writes it, so it stays null unless the subclass's
     * setContentModel stores the value.
     */
    public ContentUiModel contentModel;
    /**
     * Read by getSection1Layout; nothing in this class writes it, so it stays null unless the
     * subclass's setSectionLayout stores the value.
     */
    public Section.Layout sectionLayout;

    public RvItemContentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout badgeContainerLl, TextView badgeText, FrameLayout cardRoot, FrameLayout badgeBackground, FrameLayout countBadge, TextView countText, ConstraintLayout lockBadge, ImageView contentImage, ImageView lockIcon, ProgressView progressView, TextView subtitleText, TextView titleText, ImageView watermarkImage, ImageView youtubeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.badgeContainerLl = badgeContainerLl;
        this.badgeText = badgeText;
        this.cardRoot = cardRoot;
        this.badgeBackground = badgeBackground;
        this.countBadge = countBadge;
        this.countText = countText;
        this.lockBadge = lockBadge;
        this.contentImage = contentImage;
        this.lockIcon = lockIcon;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.watermarkImage = watermarkImage;
        this.youtubeIcon = youtubeIcon;
    }

    public abstract void setContentModel(@Nullable ContentUiModel contentModel);

    public abstract void setSectionLayout(@Nullable Section.Layout sectionLayout);

    @Nullable
    public ContentUiModel getModel() {
        return contentModel;
    }

    public void setModel(@Nullable ContentUiModel model) {
        // Goes through the abstract setter rather than the field, so the subclass's dirty bit and
        // rebind request still run.
        setContentModel(model);
    }

    @Nullable
    public Section.Layout getSection1Layout() {
        return sectionLayout;
    }

    public void setSection1Layout(@Nullable Section.Layout layout) {
        // Goes through setSectionLayout for the same reason as setModel; getSection1Layout returns
        // the new value only if that setter stores it.
        setSectionLayout(layout);
    }
}
