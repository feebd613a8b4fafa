/*
 * Base for a layout with a toolbar and a content frame; it holds the ToolbarUiModel, forwards the
 * framework arguments to ViewDataBinding and leaves setToolbar to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarFrameBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Null until a subclass's setToolbar assigns it.
     */
    public ToolbarUiModel toolbarModel;

    public ToolbarFrameBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout contentFl) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setToolbar(ToolbarUiModel toolbarModel);

}
