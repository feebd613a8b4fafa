/*
 * Declares an abstract binding for a content section item, keeping references to its title and
 * subtitle texts, images, progress view and counters. The constructor only stores views. The two
 * model fields, Section.Layout and ContentUiModel, are left to subclasses, which receive them
 * through the abstract setters and decide how they drive those views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class ContentSectionBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Not set by the constructor, so it is null until a value is stored.
     */
    public Section.Layout layoutModel;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Like layoutModel, this stays null until written, because the constructor never touches it.
     */
    public ContentUiModel contentModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * There are four TextView and four ImageView parameters, so swapping two arguments of the same
     * type still compiles but wires the wrong view to a field.
     */
    public ContentSectionBinding(Object obj, View root, int i, LinearLayout content, TextView titleView, FrameLayout containerFrame, ConstraintLayout rootLayout, TextView subtitleView, ImageView primaryImage, ImageView secondaryImage, ProgressView progressView, TextView durationView, TextView countView, ImageView iconImage, ImageView actionImage) {
        super(obj, root, i);
        this.titleView = titleView;
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.progressView = progressView;
        this.durationView = durationView;
        this.countView = countView;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
    }


    /**
     * Abstract; subclasses decide whether and when the layout value triggers a rebind.
     */
    public abstract void setLayoutModel(Section.Layout layout);

    public abstract void setContentModel(ContentUiModel contentUiModel);
}
