/*
 * Inflates a data-binding layout using the parent's context and throws, with the given message, if
 * the binding comes back null.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class ItemInflater {

    /**
     * parent supplies only the Context; the second ViewGroup is the root passed to the inflater.
     */
    public static ViewDataBinding inflate(
            ViewGroup parent, int layoutId, ViewGroup attachedToRoot, boolean attachToRoot,
            String message
    ) {
        ViewDataBinding bb = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, attachedToRoot, attachToRoot);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bb, message);
        return bb;
    }

}
