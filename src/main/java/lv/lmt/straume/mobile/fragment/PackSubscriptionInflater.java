/*
 * Inflates the pack subscription screen for PackSubscriptionFragment. invoke unpacks a
 * LayoutInflater, a parent and an attach flag from untyped arguments. It then has DataBindingUtil
 * inflate fragment_pack_subscription with a null binding component.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lv.lmt.lmtapplication.R;
import app.databinding.TvPackDetailBinding;

/**
 * Function reference to TvPackDetailBinding.inflate(LayoutInflater, ViewGroup,
 * boolean). The base fragment uses it as its binding factory.
 */
public final class PackSubscriptionInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared by every PackSubscriptionFragment, because invoke keeps no state between calls.
     */
    public static final PackSubscriptionInflater INSTANCE = new PackSubscriptionInflater();

    public PackSubscriptionInflater() {
        super(3, TvPackDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentPackSubscriptionBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // A null attach flag fails with a NullPointerException on unboxing, before inflation
        // starts.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        int defaultValue = TvPackDetailBinding.defaultValue;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // When the flag is true, the inflated root is attached to viewGroup. The returned binding
        // is cast to TvPackDetailBinding.
        return (TvPackDetailBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pack_subscription, viewGroup, booleanValue, null);
    }
}
