/*
 * Holds the RecyclerView at the root of section_tag_row for subclasses that do the binding;
 * inflate goes through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;

/**
 * Base for section_tag_row, a layout whose root is the RecyclerView itself.
 */
public abstract class ListBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public ListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type; a ClassCastException follows if the binding
        // created for section_tag_row is not a ListBindingBase.
        return DataBindingUtil.inflate(inflater, R.layout.section_tag_row, root, attachToRoot);
    }
}
