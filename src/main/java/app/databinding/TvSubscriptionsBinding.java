/*
 * Binds a TV subscriptions screen that includes the toolbar layout as its own binding. setToolbar
 * stores a ToolbarUiModel, marks bit 0x2 and requests a rebind. executeBindings then hands the
 * model to the included binding and runs that binding's pending work. Changes inside the toolbar
 * binding arrive through onFieldChange and set bit 0x1, which triggers only the nested pass.
 * invalidateAll and setLifecycleOwner are forwarded to the included binding so both stay in step.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel;

public class TvSubscriptionsBinding extends TvSubscriptionsBaseBinding {

    public static final IncludedLayouts INCLUDES =
            new IncludedLayouts(8);

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // Root slot 0 includes the toolbar layout as slot 1. The six ids below fill slots 2 to 7
        // of the eight-slot array.
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{
                R.layout.toolbar});
        viewIdToIndex.put(R.id.tv_subscriptions_holder, 2);
        viewIdToIndex.put(R.id.tv_subscriptions_rv, 3);
        viewIdToIndex.put(R.id.no_tv_subscriptions_holder, 4);
        viewIdToIndex.put(R.id.no_tv_subscription_text_tv, 5);
        viewIdToIndex.put(R.id.subscription_add_tv, 6);
        viewIdToIndex.put(R.id.how_to_get_tv_subscription_tv, 7);
    }

    public TvSubscriptionsBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent,
                _root, 8, INCLUDES, viewIdToIndex));
    }

    private TvSubscriptionsBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // A field count of 1 reserves local field id 0 for the toolbar binding that
        // setContainedBinding registers.
        super(_bindingComponent, _root, 1, (TextView) bindings[7], (TextView) bindings[5],
                (ConstraintLayout) bindings[4], (TextView) bindings[6], (AppBarToolbarBinding) bindings[1],
                (NestedScrollView) bindings[2],
                (RecyclerView) bindings[3]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSubscriptionsViewModel(TvSubscriptionsViewModel subscriptionsViewModel) {
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbar) {
        // mToolbar is read at the next executeBindings, not here. Notifying property 30 matches
        // the id that setVariable routes to this setter.
        this.mToolbar = toolbar;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel _toolbar = this.mToolbar;
        // Mask 0xa covers setToolbar (0x2) and invalidateAll (0x8). Bit 0x1 alone, from a toolbar
        // change, skips this step and leaves only the nested pass.
        if ((dirtyFlags & 0xaL) != 0) {
            toolbarBinding.setToolbar(_toolbar);
        }
        // Runs on every pass, so changes flagged inside the toolbar binding are applied even when
        // this binding set nothing.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // After a full invalidation the toolbar also rebinds everything, and bit 0x8 resends
        // mToolbar to it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(AppBarToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted. Other ids return false and change nothing.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
