/*
 * Holds a layout made of an included toolbar binding and a FrameLayout for content, exposed as
 * contentLayout. It declares setToolbarModel for a subclass to apply a ToolbarUiModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

abstract public class ToolbarFrameBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public ToolbarUiModel toolbarModel;


    // views
    public final AppBarToolbarBinding toolbarBinding;

    public final FrameLayout contentLayout;

    public ToolbarFrameBinding(Object dataBinding, View view, int bindingFieldCount,
                                  AppBarToolbarBinding toolbarBinding, FrameLayout frameLayout,
                                  LinearLayout linearLayout) {
        super(dataBinding, view, bindingFieldCount);

        this.toolbarBinding = toolbarBinding;
        this.contentLayout = frameLayout;

    }

    /**
     * Left abstract, since toolbarModel is only declared here.
     */
    public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

}
