/*
 * Base binding for a layout whose only referenced view is a FrameLayout, stored once after the
 * framework arguments reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding2 extends ViewDataBinding {

    public final FrameLayout rootFrame;

    public FrameBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
    }

}
