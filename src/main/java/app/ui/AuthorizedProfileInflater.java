/*
 * Inflates the fragment_authorized_profile layout into a ProfileBinding as a three-argument
 * function, which AccountFragment hands to BaseFragment as its binding inflater.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ProfileBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import lv.lmt.lmtapplication.R;

public final class AuthorizedProfileInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance passed to the BaseFragment constructor.
     */
    public static final AuthorizedProfileInflater INSTANCE = new AuthorizedProfileInflater();

    public AuthorizedProfileInflater() {
        super(3, ProfileBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentAuthorizedProfileBinding;", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Casts the untyped arguments to the typed overload.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }

    /**
     * The Boolean must be non-null, because unboxing null throws NullPointerException; it is
     * passed as attachToParent, and the binding component is null.
     */
    public final ProfileBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        LayoutInflater p0 = layoutInflater;
        boolean booleanValue = bool.booleanValue();
        return (ProfileBinding) DataBindingUtil.inflate(p0, R.layout.fragment_authorized_profile, viewGroup, booleanValue, null);
    }
}
