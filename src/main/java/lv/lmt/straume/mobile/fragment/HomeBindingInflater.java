package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;
import app.databinding.ToolbarFrameBinding;

/**
 * Stateless inflate function for ToolbarFrameBinding from fragment_home, passed to BaseFragment as
 * a shared single instance.
 */
public final class HomeBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final HomeBindingInflater INSTANCE = new HomeBindingInflater();

    @Override
    public Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        // A wrong argument type throws ClassCastException. A null attach flag fails when unboxed.
        boolean attachToParent = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return (ToolbarFrameBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent,
                attachToParent, null);
    }

    public HomeBindingInflater() {
        // Arity, owner, name and JVM signature describe the referenced inflate method and must
        // match ToolbarFrameBinding.inflate.
        super(3, ToolbarFrameBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/ToolbarFrameBinding;", 0);
    }
}
