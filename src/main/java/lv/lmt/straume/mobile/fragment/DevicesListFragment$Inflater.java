/*
 * A singleton function object that inflates fragment_devices_list through data binding and returns
 * it as a DevicesBinding. DevicesListFragment passes INSTANCE to its BaseFragment constructor as
 * the way to build its view binding.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function3;

import lv.lmt.lmtapplication.R;
import app.databinding.DevicesBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DevicesListFragment$Inflater extends FunctionReferenceImpl implements Function3 {

    public static final DevicesListFragment$Inflater INSTANCE = new DevicesListFragment$Inflater();

    public DevicesListFragment$Inflater() {
        // Arity 3 matches invoke's parameters: the inflater, the parent view group and the
        // attach-to-parent flag.
        super(3, DevicesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentDevicesListBinding;", 0);
    }

    @Override // app.function.Function3
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        boolean z = (Boolean) o2;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflates with the default data-binding component fetched above. The cast throws
        // ClassCastException if the layout's generated binding is not a DevicesBinding.
        return (DevicesBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_devices_list, viewGroup, z, defaultComponent);
    }
}
