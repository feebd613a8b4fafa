/*
 * Holds the views of the profile screen, which are a text view, a content frame, a header layout,
 * an edit image and an included app-bar toolbar binding. It also keeps the ToolbarUiModel and
 * Profile that subclasses store through the two abstract setters. Not every constructor argument
 * is kept, and the pairing between parameters and fields is by position, so the assignments must
 * be checked whenever the constructor's callers change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView avatarView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView editView;
    /**
     * Binding of the included toolbar layout; a toolbar model given to this screen is meant for
     * it.
     */
    @NonNull
    public final AppBarToolbarBinding toolbarInclude;
    public static final int sDefaultCount = 0;

    /**
     * Both models are public fields that the abstract setters fill; nothing here reads them.
     */
    public ToolbarUiModel toolbarModel;
    public Profile profile;

    public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView avatarImage, @NonNull TextView name, @NonNull FrameLayout contentLayout, @NonNull FrameLayout detailsLayout, @NonNull ConstraintLayout rootLayout, @NonNull ImageView editImage, @NonNull AppBarToolbarBinding includeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = name;
        this.contentLayout = contentLayout;
        this.headerLayout = rootLayout;
        this.editView = editImage;
        this.toolbarInclude = includeToolbar;
    }

    public abstract void setToolbarModel(@Nullable ToolbarUiModel toolbarModel);

    public abstract void setProfile(@Nullable Profile profile);
}
