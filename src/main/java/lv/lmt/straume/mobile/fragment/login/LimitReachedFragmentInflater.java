/*
 * Provides the binding factory that LimitReachedFragment hands to its base fragment. It is one
 * shared three-argument function. Its invoke casts the inflater, the parent and the attach flag,
 * then returns LimitReachedBinding.inflate called on them.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.LimitReachedBinding;

/** Inflates the binding used by {@link LimitReachedFragment}. */
public final class LimitReachedFragmentInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    public static final LimitReachedFragmentInflater INSTANCE = new LimitReachedFragmentInflater();

    public LimitReachedFragmentInflater() {
        // Passes arity 3 and the target's owner class, name and signature as Kotlin function
        // reference metadata.
        super(3, LimitReachedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentLimitReachedBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup group = (ViewGroup) p2;
        // The attach flag must be a non-null Boolean or unboxing throws.
        boolean attachToRoot = (Boolean) p3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        return LimitReachedBinding.inflate(inflater, group, attachToRoot);
    }
}
