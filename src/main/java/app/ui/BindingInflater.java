/*
 * Wraps PageWrapperBinding inflation from the fragment_page_wrapper layout as a three-argument
 * function (inflater, parent, attach flag), so the inflation can be passed around as a value.
 * PageWrapperFragment hands the single INSTANCE to BaseFragment as its binding inflater.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import databinding.PageWrapperBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // The super call records the arity 3, the owning class, the name and the signature. The
        // function-reference machinery uses these for equality and printing, not for inflation.
        super(3, PageWrapperBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentPageWrapperBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Unboxing throws a NullPointerException if the third argument is null.
        boolean z = (Boolean) obj3;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The layout id is fixed here, so the arguments only choose the parent and the attach
        // flag. The null passes no DataBindingComponent, and the cast fails if the layout binds to
        // another class.
        return (PageWrapperBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_page_wrapper, viewGroup, z, null);
    }
}
