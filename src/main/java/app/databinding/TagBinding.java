package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.TagUiModel;

/**
 * Base for tag items; the tag variable is set through setTagModel, and no views are kept as fields.
 */
public abstract class TagBinding extends ViewDataBinding {

    @Nullable
    public TagUiModel tag;

    @SuppressWarnings("WeakerAccess")
    public TagBinding(
        @Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTagModel(@Nullable TagUiModel tag);
}
