/*
 * Base for a list page with a header (title and subtitle), a RecyclerView and an empty-page text.
 * It holds two bound values, an empty-state flag and a toolbar model, and leaves their setters to
 * subclasses such as ContentListBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ContentListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final RecyclerView contentRv;
    public final TextView emptyPageText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Boxed, so it may be null; ContentListBinding reads null as false through safeUnbox.
     */
    public Boolean emptyState;
    /**
     * Null until setToolbarModel runs; subclasses forward it to their included toolbar.
     */
    public ToolbarUiModel toolbarModel;

    public ContentListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView contentRv, TextView emptyPageText, TextView subtitleText, ConstraintLayout headerCl
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.contentRv = contentRv;
        this.emptyPageText = emptyPageText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setEmptyState(Boolean emptyState);

    public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

}
