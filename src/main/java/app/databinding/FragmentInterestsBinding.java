/*
 * Keeps the interests screen's included toolbar in step with a toolbar model. The constructor maps
 * the layout's views into a seven-slot array, hands them to the InterestsBinding base, registers
 * the toolbar binding as its child and tags the root. setToolbarModel stores the model, raises a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * pushes the model into the toolbar binding and runs that child's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to the toolbar child as
 * well, so the two bindings rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel;

/**
 * Binding for fragment_interests: the notification switch in its container, the interests list
 * and the included toolbar, which gets the toolbar model set here.
 */
public class FragmentInterestsBinding extends InterestsBinding {
    /**
     * Declares the one include on the root: the layout tag "toolbar" is inflated from
     * R.layout.toolbar into slot 1, and mapBindings creates the child binding from it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included toolbar, 2-6 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.notify_title_text, 3);
        sViewsWithIds.put(R.id.switch_container, 4);
        sViewsWithIds.put(R.id.toggle_switch, 5);
        sViewsWithIds.put(R.id.interests_list, 6);
    }

    /**
     * Set by setViewModel and read by getViewModel; executeBindings does not read it.
     */
    public InterestsViewModel mViewModel;

    /**
     * Returns the binding that DataBindingUtil creates for fragment_interests, cast to this type;
     * parent may be null when attachToParent is false.
     */
    public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_interests, parent, attachToParent);
    }

    public FragmentInterestsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a seven-slot array from sIncludes and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentInterestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares for that slot, or a
        // ClassCastException is thrown here; 1 is the local field count given to the base.
        super(bindingComponent, root, 1, (RecyclerView) bindings[6], (TextView) bindings[3],
                (FrameLayout) bindings[4], (SwitchCompat) bindings[5], (ConstraintLayout) bindings[2],
                (AppBarToolbarBinding) bindings[1]);
        // Registers the toolbar as a child binding so it follows this binding's rebinds and
        // lifecycle owner.
        setContainedBinding(this.toolbarBinding);
        // Lets DataBindingUtil.getBinding(root) find this binding from its view.
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set every bit; this narrows them to 0x4, so the first
        // pass applies mToolbarModel, which is null if no model was set yet.
        invalidateAll();
    }

    /** Getters so Kotlin's property syntax goes through the rebinding setters. */
    public ToolbarUiModel getToolbarModel() {
        return mToolbarModel;
    }

    public InterestsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setToolbarModel(ToolbarUiModel toolbarModel) {
        this.mToolbarModel = toolbarModel;
        synchronized(this) {
            // 0x2 marks the toolbar model as changed.
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules a pass rather than running one, so several setter calls in a row
        // lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public void setViewModel(InterestsViewModel viewModel) {
        // Only stores the reference: no dirty bit is raised and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: a full rebind covers any other pending change.
            mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bit set here, a pending rebind in the toolbar child still counts.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock means a setter that runs during this
            // pass raises a fresh bit for the next pass. Example: after construction the bits are
            // 0x4, and setToolbarModel makes them 0x6. Then 0x6 & 0x6 is non-zero, so setToolbar
            // runs once.
            mDirtyFlags = 0;
        }
        // A new toolbar model (0x2) or a full rebind (0x4) reapplies the model to the toolbar.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbarBinding.setToolbar(mToolbarModel);
        }
        // Runs after setToolbar, so the bits that call raised in the child are applied in this
        // same pass.
        executeBindingsOn(toolbarBinding);
    }

    // dirty flags: 0x2 = toolbar model, 0x4 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
