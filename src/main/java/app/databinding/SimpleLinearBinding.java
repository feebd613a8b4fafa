/*
 * Abstract base for a plain linear layout binding that has no views or variables of its own beyond
 * the root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLinearBinding extends ViewDataBinding {

    public SimpleLinearBinding(final Object bindingComponent,
                               final View root,
                               final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
