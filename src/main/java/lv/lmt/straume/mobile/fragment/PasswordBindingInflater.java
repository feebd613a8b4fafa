/*
 * Shared function reference (INSTANCE) that inflates the current-password layout through data
 * binding; PasswordUpdateCurrentPasswordFragment hands it to its base class as the binding
 * inflater.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import databinding.CurrentPasswordBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;

public final class PasswordBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final PasswordBindingInflater INSTANCE = new PasswordBindingInflater();

    public PasswordBindingInflater() {
        // Arity 3 matches the inflater, parent and attach flag that invoke unpacks, in that order.
        super(3, CurrentPasswordBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentPasswordUpdateCurrentPasswordBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        // Unboxing throws if the third argument is null, so callers must pass a real Boolean.
        boolean attachToParent = (Boolean) p3;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // A null DataBindingComponent makes DataBindingUtil use its default component.
        return (CurrentPasswordBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_password_update_current_password, parent, attachToParent, (DataBindingComponent) null);
    }
}
