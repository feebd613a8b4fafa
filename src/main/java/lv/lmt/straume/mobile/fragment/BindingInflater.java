/*
 * A single shared three-argument function that inflates the category filter layout through data
 * binding and returns it as ToolbarListBinding4. CategoryFilterFragment passes INSTANCE to its
 * base class as the binding inflater.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

import app.databinding.ToolbarListBinding4;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        return (ToolbarListBinding4) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_category_filter, parent, attachToParent, null);
    }

    public BindingInflater() {
        // Arity 3 matches invoke; the owner class, name and signature describe the referenced
        // inflate function.
        super(3, ToolbarListBinding4.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentCategoryFilterBinding;",
                0);
    }
}
