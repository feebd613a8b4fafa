/*
 * Binds one TV subscription item: its logo and name, a price and period row shown when subscribed,
 * and a date row shown otherwise. setSubscription stores the model, sets a dirty bit, reports
 * property 17 and asks for a rebind. executeBindings reads the values it needs from the model in
 * one step and applies them only when the model changed or a full rebind is pending. No fields are
 * observed, so later changes inside the same model object show only after setSubscription or
 * invalidateAll.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.TvSubscriptionUiModel;

import app.binding.adapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class TvSubscriptionBinding2 extends TvSubscriptionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only login_mLMT_tv is found by id; the other views in slots 1 to 7 are located through
        // their binding tags.
        sViewsWithIds.put(R.id.login_mLMT_tv, 8);
    }
    /**
     * Bit 0x1 marks a new subscription and 0x2 a full rebind.
     */
    public long dirtyFlags = -1L;
    public final TextView nameView;
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout periodLayout;
    public final LinearLayout dateLayout;

    public TvSubscriptionBinding2(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private TvSubscriptionBinding2(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 8, 1, 4 and 6; the views in slots 2, 3, 5 and 7 are kept in
        // this class's own fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.logoView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceLayout = (ConstraintLayout) bindings[3];
        this.priceLayout.setTag(null);
        this.periodLayout = (ConstraintLayout) bindings[5];
        this.periodLayout.setTag(null);
        this.dateLayout = (LinearLayout) bindings[7];
        this.dateLayout.setTag(null);
        this.priceView.setTag(null);
        this.periodView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubscription(TvSubscriptionUiModel subscription) {
        this.subscription = subscription;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 17 is the id that setVariable maps to setSubscription.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean subscriptionSubscribed = false;
        String subscriptionDateUntil = null;
        ApiImage subscriptionImage = null;
        String subscriptionImageFullPath = null;
        String subscriptionName = null;
        String subscriptionDateSubscribed = null;
        boolean subscriptionNotSubscribed = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TvSubscriptionUiModel subscription = this.subscription;
        // Example: setSubscription leaves 0x1 and invalidateAll leaves 0x2. Either one makes flags
        // & 0x3 non-zero, so both steps below run.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null subscription leaves the defaults: not subscribed, so only the date
                    // row is visible, with null texts and a null image path.
                    if (subscription != null) {
                        subscriptionDateUntil = subscription.getDateUntil();
                        subscriptionImage = subscription.getImage();
                        subscriptionName = subscription.getName();
                        subscriptionSubscribed = subscription.getSubscribed();
                        subscriptionDateSubscribed = subscription.getDateSubscribed();
                    }

                subscriptionImageFullPath = subscriptionImage != null ? subscriptionImage.getFullPath() : null;
                // Deriving this once keeps the date row's visibility the opposite of the price and
                // period rows'.
                subscriptionNotSubscribed = !subscriptionSubscribed;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The image path is null when the model has no image.
                ViewBindings.bindSectionImage(this.logoView, subscriptionImageFullPath, null, null, Boolean.TRUE);
                TextViewBindingAdapter.setText(this.nameView, subscriptionName);
                // the price and period rows show only for subscribed items, the date row otherwise
                ViewBindingAdapter.setVisible(this.priceLayout, subscriptionSubscribed);
                ViewBindingAdapter.setVisible(this.periodLayout, subscriptionSubscribed);
                ViewBindingAdapter.setVisible(this.dateLayout, subscriptionNotSubscribed);
                // The subscribed date goes to priceView and the until date goes to periodView.
                TextViewBindingAdapter.setText(this.priceView, subscriptionDateSubscribed);
                TextViewBindingAdapter.setText(this.periodView, subscriptionDateUntil);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setSubscription((TvSubscriptionUiModel) variable);
        } else {
            // Other ids return false, so the caller knows this binding does not take them.
            variableSet = false;
        }
        return variableSet;
    }
}
