/*
 * Shared function reference (INSTANCE) that inflates the profile layout through data binding;
 * ProfileFragment passes it to its base class.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.ProfileFrameBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;

public final class ProfileBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ProfileBindingInflater INSTANCE = new ProfileBindingInflater();

    public ProfileBindingInflater() {
        // The declared arity of 3 equals the number of arguments invoke unpacks: inflater, parent
        // and attach flag.
        super(3, ProfileFrameBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentProfileBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        // Unboxing fails on a null third argument.
        boolean attachToParent = (Boolean) p3;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // A null DataBindingComponent selects DataBindingUtil's default component, and
        // attachToParent decides whether the root joins parent.
        return (ProfileFrameBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent,
                attachToParent, (DataBindingComponent) null);
    }
}
