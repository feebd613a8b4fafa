/*
 * A singleton three-argument function that inflates the fragment_series_details layout through
 * DataBindingUtil and returns it as a VideoDetailsBinding; SeriesDetailsFragment hands INSTANCE to
 * its base class constructor as its binding factory.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.VideoDetailsBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;

public final class InflateBindingFunction extends FunctionReferenceImpl implements Function3 {
    public static final InflateBindingFunction INSTANCE = new InflateBindingFunction();

    public InflateBindingFunction() {
        // Arity 3 matches invoke below, which takes the inflater, the parent and the attach flag
        // in that order.
        super(3, VideoDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentSeriesDetailsBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        // Unboxing means a null attach flag throws NullPointerException here.
        boolean attachToParent = (Boolean) p2;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Static field reads; the values are not used
        int initTrigger = VideoDetailsBinding.DEFAULT_FLAGS;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The parent and the attach flag pass straight through, and the cast assumes the layout's
        // generated binding is a VideoDetailsBinding.
        return (VideoDetailsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_series_details, viewGroup, attachToParent);
    }
}
