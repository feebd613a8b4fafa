/*
 * Declares the abstract holder for a title text view and an included toolbar binding, with a
 * ToolbarUiModel that a concrete binding applies through setToolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class TitleToolbarBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final TextView titleTv;
    public final AppBarToolbarBinding toolbarInclude;
    /**
     * Starts null and can be replaced, unlike the two final view fields.
     */
    public ToolbarUiModel toolbarModel;

    public TitleToolbarBinding(Object bindingComponent, View localRoot, int localFieldCount, TextView TitleTv,
                                AppBarToolbarBinding ToolbarInclude) {
        super(bindingComponent, localRoot, localFieldCount);
        this.titleTv = TitleTv;
        this.toolbarInclude = ToolbarInclude;
    }

    public abstract void setToolbar(ToolbarUiModel Toolbar);

}
