/*
 * Holds the views a subclass finds and passes in, the list and the empty-page text, plus the
 * toolbar model. Each subclass decides how setToolbar stores and binds that model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Base for a list page with a toolbar and an empty-page text.
 */
public abstract class ContentEmptyPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contentRv;
    @NonNull
    public final TextView emptyPageTv;
    public ToolbarUiModel toolbarModel;

    public ContentEmptyPageBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView contentRv, TextView emptyPageTv) {
        super(bindingComponent, root, localFieldCount);
        this.contentRv = contentRv;
        this.emptyPageTv = emptyPageTv;
    }

    /**
     * Takes null. Each subclass chooses whether the call also marks the binding dirty and requests
     * a rebind.
     */
    public abstract void setToolbar(@Nullable ToolbarUiModel toolbar);
}
