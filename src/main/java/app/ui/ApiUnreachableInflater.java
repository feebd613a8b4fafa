/*
 * Wraps the data binding inflate call as a three-argument Kotlin function, so a base fragment
 * class can build this screen's binding from an inflater, a parent and an attach flag. The shared
 * INSTANCE is what ApiUnreachableFragment hands to its base class.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarScreenBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;

public final class ApiUnreachableInflater extends FunctionReferenceImpl implements Function3 {
    public static final ApiUnreachableInflater INSTANCE = new ApiUnreachableInflater();

    public ApiUnreachableInflater() {
        super(3, ToolbarScreenBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentApiUnreachableBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ToolbarScreenBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_api_unreachable, viewGroup, booleanValue, null);
    }
}
