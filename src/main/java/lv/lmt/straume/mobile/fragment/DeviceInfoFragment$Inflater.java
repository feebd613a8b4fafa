/*
 * A singleton function object that inflates the fragment_device_info layout through data binding
 * and returns it as a RemoveDeviceBaseBinding. DeviceInfoFragment hands INSTANCE to its
 * BaseFragment constructor as the way to build its view binding.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function3;

import lv.lmt.lmtapplication.R;
import app.databinding.RemoveDeviceBaseBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeviceInfoFragment$Inflater extends FunctionReferenceImpl implements Function3 {

    public static final DeviceInfoFragment$Inflater INSTANCE = new DeviceInfoFragment$Inflater();

    public DeviceInfoFragment$Inflater() {
        // Arity 3 matches invoke's parameters: the layout inflater, the parent view group and the
        // attach-to-parent flag.
        super(3, RemoveDeviceBaseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentDeviceInfoBinding;", 0);
    }

    @Override // app.function.Function3
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        // The attach flag arrives boxed, and unboxing a null Boolean throws NullPointerException.
        boolean z = (Boolean) o2;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast expects the layout's generated binding to be a RemoveDeviceBaseBinding; any
        // other binding class throws ClassCastException.
        return (RemoveDeviceBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_device_info, viewGroup, z, null);
    }
}
