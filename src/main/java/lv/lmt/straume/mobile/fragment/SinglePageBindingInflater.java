/*
 * Function reference that inflates the single-page layout with data binding and casts the result
 * to ContinueWatchingAction; SinglePageFragment passes the shared INSTANCE to its base class.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import app.databinding.ContinueWatchingAction;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SinglePageBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SinglePageBindingInflater INSTANCE = new SinglePageBindingInflater();

    public SinglePageBindingInflater() {
        // Arity 3 matches invoke's inflater, parent and attach-flag arguments; the other values
        // only describe the reference.
        super(3, ContinueWatchingAction.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentSinglePageBinding;", 0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        // The cast throws ClassCastException if the binding for that layout is not a
        // ContinueWatchingAction.
        return (ContinueWatchingAction) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_single_page, viewGroup, attachToParent, null);
    }
}
