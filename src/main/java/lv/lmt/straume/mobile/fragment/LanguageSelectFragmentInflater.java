/*
 * Inflates fragment_language_select through DataBindingUtil and returns the result as a
 * ToolbarListBaseBinding. LanguageSelectFragment hands the single INSTANCE to BaseFragment, which
 * calls it with the inflater, the parent and the attach flag.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarListBaseBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LanguageSelectFragmentInflater extends FunctionReferenceImpl implements Function3 {
    public static final LanguageSelectFragmentInflater INSTANCE = new LanguageSelectFragmentInflater();

    public LanguageSelectFragmentInflater() {
        // The arity, target name and signature describe the referenced static inflate for Kotlin
        // reflection; invoke does not consult them.
        super(3, ToolbarListBaseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentLanguageSelectBinding;", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater p0 = (LayoutInflater) o;
        ViewGroup p1 = (ViewGroup) o1;
        // The third argument is unboxed, so a null there throws NullPointerException. A null
        // parent is passed straight through to DataBindingUtil.inflate.
        boolean p2 = (Boolean) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (ToolbarListBaseBinding) androidx.databinding.DataBindingUtil.inflate(p0,
                lv.lmt.lmtapplication.R.layout.fragment_language_select, p1, p2, null);
    }
}
