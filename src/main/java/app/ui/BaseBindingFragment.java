/*
 * Makes a binding-based list fragment's promotion referrer its own view model: subclasses supply
 * getViewModelCompat, and getPromotionReferrer just returns it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;

import viewmodel.ReferrerScreen;

/**
 * A section list screen whose promotions are reported for its own view model.
 */
public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends BindingRecyclerFragment<VB> {

    public BaseBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Called on every read of the promotion referrer; nothing here caches the result.
     */
    public abstract ReferrerScreen getViewModelCompat();

    @Override
    public ReferrerScreen getPromotionReferrer() {
        return getViewModelCompat();
    }
}
