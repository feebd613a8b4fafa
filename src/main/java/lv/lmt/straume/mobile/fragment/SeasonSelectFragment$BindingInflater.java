/*
 * Wraps the data binding inflate call for the season select layout in a three-argument function
 * object, which the season fragment passes to its base class to build its binding from an
 * inflater, a parent and an attach flag.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import databinding.DialogFragmentSeasonSelectBinding;

import lv.lmt.lmtapplication.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to the binding's inflate function, handed to the base fragment.
 */
public final class SeasonSelectFragment$BindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance is enough because the object keeps no state.
     */
    public static final SeasonSelectFragment$BindingInflater INSTANCE = new SeasonSelectFragment$BindingInflater();

    public SeasonSelectFragment$BindingInflater() {
        super(3, DialogFragmentSeasonSelectBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/DialogFragmentSeasonSelectBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Passing null as the binding component makes DataBindingUtil use its default component.
        return (DialogFragmentSeasonSelectBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.dialog_fragment_season_select, parent, attachToParent, null);
    }
}
