/*
 * Function reference that inflates the settings layout through data binding; the settings fragment
 * hands the shared INSTANCE to its base class, which supplies an inflater, an optional parent and
 * an attach flag.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import lv.lmt.lmtapplication.R;
import app.databinding.SettingsBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SettingsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SettingsBindingInflater INSTANCE = new SettingsBindingInflater();

    public SettingsBindingInflater() {
        // Arity 3 matches the three arguments that invoke unpacks; the owner class, name and
        // signature only describe the reference.
        super(3, SettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentSettingsBinding;", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        // Unboxing throws a NullPointerException if the attach flag is null.
        boolean attachToParent = (Boolean) o2;
        return (SettingsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_settings, viewGroup, attachToParent, null);
    }
}
