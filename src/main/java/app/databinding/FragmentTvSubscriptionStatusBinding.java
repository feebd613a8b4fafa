/*
 * Keeps the TV subscription status screen's toolbar and pack list in step with two models. Each
 * setter stores its model, raises its dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock, passes the toolbar model to the included toolbar binding and
 * hands the model's TV pack list to the list through ViewBindings.setAdapterItems. It then runs
 * the toolbar child's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the toolbar child, and setVariable accepts only the toolbar model's
 * id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel;
import app.binding.adapters.ViewBindings;

/**
 * Binding for fragment_tv_subscription_status: the included toolbar (slot 1) and the TV
 * subscription status text and list (found by id) under the root FrameLayout (slot 0). Dirty bits:
 * 0x1 the toolbar model was set, 0x2 a full rebind, 0x4 the subscription data was set (its packs fill
 * the list).
 */
public class FragmentTvSubscriptionStatusBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots: the root at 0, the included toolbar at 1 and the two views by id at 2 and 3;
        // the include is declared on the root, index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.subscription_list, 3);
    }

    public final AppBarToolbarBinding toolbarBinding;
    public final TextView primaryText;
    public final RecyclerView subscriptionList;
    public ToolbarUiModel toolbarModel;
    public SubscriptionsDataUiModel subscriptionsData;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public FragmentTvSubscriptionStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTvSubscriptionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        this.primaryText = (TextView) bindings[2];
        this.subscriptionList = (RecyclerView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setToolbarModel(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 30, the id setVariable routes to this
        // setter, has changed.
        notifyPropertyChanged(30);
        requestRebind();
    }

    public void setSubscriptionsData(@Nullable SubscriptionsDataUiModel subscriptionsData) {
        // Raises 0x4 and requests a rebind, but sends no property-change notice, and setVariable
        // has no id for this model, so this method is the only way to set it.
        this.subscriptionsData = subscriptionsData;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // 0x3 covers a new toolbar model (0x1) and a full rebind (0x2). Example: right after
        // construction the bits are 0x2, so the toolbar gets the current model, null if none was
        // set.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        SubscriptionsDataUiModel subscriptionsData = this.subscriptionsData;
        // 0x6 covers new subscription data (0x4) and a full rebind (0x2); with no data the list is
        // given null items. Example: bits of 0x4 alone skip the toolbar step, because 0x4 & 0x3 =
        // 0, and only refill the list.
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindings.setAdapterItems(this.subscriptionList, subscriptionsData == null ? null : subscriptionsData.getTvPackList());
        }
        // Runs the toolbar child's pending bindings after setToolbar, so they are applied in this
        // same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x2 alone makes the next pass redo both the toolbar step and the
            // list step.
            this.dirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 30 is the toolbar model's variable id; any other id returns false and the value is
        // ignored.
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
            return true;
        }
        return false;
    }
}
