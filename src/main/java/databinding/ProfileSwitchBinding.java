/*
 * Binds the profile switch screen: the constructor maps the inflated views into slots, keeps the
 * included toolbar binding and the list, and queues a full rebind. Setting the toolbar model
 * raises a dirty flag and requests a rebind, and executeBindings passes that model to the toolbar
 * binding. Invalidation, pending checks and the lifecycle owner are passed on to the toolbar
 * binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppBarToolbarBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;

/**
 * Binding for fragment_profile_switch: the profile list under the included toolbar, which gets
 * the toolbar model set here.
 */
public class ProfileSwitchBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included toolbar, 2 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar layout is included under the root (slot 0), and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the list, found by its id, in slot 2; the private constructor reads
        // slots 1 and 2.
        sViewsWithIds.put(R.id.profiles_rv, 2);
    }

    public final AppBarToolbarBinding toolbarAbl;
    public final RecyclerView recyclerView;
    public ToolbarUiModel mToolbarModel;
    public ProfileEditViewModel mViewModel;

    public static ProfileSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile_switch, parent, attachToParent);
    }

    public ProfileSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbarAbl = (AppBarToolbarBinding) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        // Registers the toolbar as a child binding so it follows this binding's rebinds.
        setContainedBinding(this.toolbarAbl);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 0x4, so the first pass hands the toolbar the model even while it is still
        // null.
        invalidateAll();
    }

    /** Getters so Kotlin's property syntax goes through the rebinding setters. */
    public ToolbarUiModel getToolbarModel() {
        return mToolbarModel;
    }

    public ProfileEditViewModel getViewModel() {
        return mViewModel;
    }

    public void setToolbarModel(ToolbarUiModel toolbarModel) {
        this.mToolbarModel = toolbarModel;
        synchronized(this) {
            // 0x2 marks the toolbar model as changed.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Only stores the model: no flag is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    public void setViewModel(ProfileEditViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, since 0x4 passes the same 0x6 test as a pending 0x2.
            mDirtyFlags = 0x4L;
        }
        toolbarAbl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarAbl.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarAbl.setLifecycleOwner(lifecycleOwner);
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
        // Taking and clearing the flags under the lock means a setter called during this pass
        // raises a fresh flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A new toolbar model (0x2) or a full rebind (0x4) reapplies the model to the toolbar.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setToolbarModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the model
            // is passed on; with flags 0 the toolbar keeps its last model.
            toolbarAbl.setToolbar(mToolbarModel);
        }
        // Runs the toolbar's pending bindings in this pass, after its model has been set.
        executeBindingsOn(toolbarAbl);
    }

    // dirty flags: 0x2 = toolbar model, 0x4 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
