/*
 * Abstract binding for a layout built around a FrameLayout. It exposes a ToolbarUiModel in the
 * toolbar field, assigned through the setToolbar that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public static final int NO_VALUE = 0;

    public ToolbarBinding2(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setToolbar(ToolbarUiModel toolbar);
    public ToolbarUiModel toolbar;
}
