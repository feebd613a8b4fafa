package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates a row layout through data binding with the inflater of the given view's context; the
 * message is the one the null check of the result reports.
 */
final class BindingInflater {
    private BindingInflater() {
    }

    static ViewDataBinding inflate(ViewGroup view, int layoutId, ViewGroup parent, boolean attachToParent, String message) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), layoutId, parent, attachToParent);
        Intrinsics.checkNotNullExpressionValue(binding, message);
        return binding;
    }
}
