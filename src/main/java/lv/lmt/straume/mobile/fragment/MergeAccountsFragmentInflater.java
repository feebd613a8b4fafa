/*
 * Inflates fragment_merge_accounts through DataBindingUtil and returns the result as a
 * PinEntryBinding. MergeAccountsFragment hands the single INSTANCE to BaseFragment, which calls it
 * with the inflater, the parent and the attach flag.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.PinEntryBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MergeAccountsFragmentInflater extends FunctionReferenceImpl implements Function3 {
    public static final MergeAccountsFragmentInflater INSTANCE = new MergeAccountsFragmentInflater();

    public MergeAccountsFragmentInflater() {
        // The arity, target name and signature describe the referenced static inflate for Kotlin
        // reflection; invoke does not consult them.
        super(3, PinEntryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentMergeAccountsBinding;", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater p0 = (LayoutInflater) o;
        ViewGroup p1 = (ViewGroup) o1;
        // Unboxing a null third argument throws NullPointerException. A null parent is passed
        // straight through to the inflate call.
        boolean p2 = (Boolean) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        int initMarker = PinEntryBinding.INIT_MARKER;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (PinEntryBinding) androidx.databinding.DataBindingUtil.inflate(p0,
                lv.lmt.lmtapplication.R.layout.fragment_merge_accounts, p1, p2, null);
    }
}
