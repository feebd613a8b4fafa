/*
 * Declares the abstract holder for a toolbar container, carrying a ToolbarUiModel that a concrete
 * binding applies through setToolbar; the constructor keeps no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

 public abstract class ToolbarHolderBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public ToolbarUiModel toolbarModel;

    public ToolbarHolderBinding(Object bindingComponent, View localRoot, int localFieldCount, FrameLayout ToolbarHolderLayout) {
        super(bindingComponent, localRoot, localFieldCount);
    }

    public abstract void setToolbar(ToolbarUiModel Toolbar);

}
