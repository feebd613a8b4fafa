/*
 * Provides the binding factory that EmailChangeVerificationRequiredFragment hands to its base
 * fragment. It is one shared three-argument function that inflates ConfirmationBinding. invoke
 * casts its arguments to the inflater, the parent and the attach flag, then returns
 * ConfirmationBinding.inflate called on them.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ConfirmationBinding;

/** Inflates the binding used by {@link EmailChangeVerificationRequiredFragment}. */
public final class EmailChangeVerificationRequiredFragmentInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    public static final EmailChangeVerificationRequiredFragmentInflater INSTANCE = new EmailChangeVerificationRequiredFragmentInflater();

    public EmailChangeVerificationRequiredFragmentInflater() {
        // Passes arity 3 and the target's owner class, name and signature as Kotlin function
        // reference metadata.
        super(3, ConfirmationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentEmailVerificationRequiredBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup group = (ViewGroup) p2;
        // The attach flag must be a non-null Boolean or unboxing throws; the parent group may be
        // null.
        boolean attachToRoot = (Boolean) p3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        return ConfirmationBinding.inflate(inflater, group, attachToRoot);
    }
}
