/*
 * Function taking a LayoutInflater, an optional parent and an attach flag, and inflating the
 * fragment_page layout through DataBindingUtil into a FragmentPageBinding; the shared INSTANCE is
 * passed to BaseBindingFragment by PageFragment's constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentPageBinding;

import lv.lmt.lmtapplication.R;

/** Inflates the page layout binding. */
public final class PageBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    public static final PageBindingInflater INSTANCE = new PageBindingInflater();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater inflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The third argument is unboxed here, so a null flag throws NullPointerException; only the
        // inflater is checked for null below.
        boolean booleanValue = (Boolean) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        FragmentPageBinding inflate = (FragmentPageBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_page, viewGroup, booleanValue, null);
        return inflate;
    }

    public PageBindingInflater() {
        super(3, FragmentPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentPageBinding;", 0);
    }
}
