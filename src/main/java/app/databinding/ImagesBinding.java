/*
 * Binds an image-selection screen: a coordinator root with an included toolbar and a recycler
 * view. The toolbar UI model is its only variable and is passed on to the toolbar binding.
 * setToolbar raises bit 0x1 and requests a rebind. executeBindings clears the bits under lock,
 * forwards the model when needed and then flushes the toolbar binding. Invalidation, pending
 * checks and the lifecycle owner are all passed through to the toolbar binding, so both parts move
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ImagesBinding extends ToolbarRecyclerBinding3  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the coordinator root, 1 the toolbar included from inside
        // slot 0, and 2 the recycler view found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.images_rv, 2);
    }
    @NonNull
    public final AppBarToolbarBinding toolbarBinding;

    @NonNull
    public static ImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil with the fragment_image_selection layout and
        // returns the binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_image_selection, parent, attachToParent);
    }

    public ImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no local fields are observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        // The included toolbar binding is held in a field of this class rather than passed to the
        // parent constructor.
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It is caught by the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Queued work in the included toolbar also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id of the toolbar UI model
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public ToolbarUiModel getToolbar() {
        // This returns the stored toolbar model, which setToolbar updates. It is null until a
        // model is set.
        return toolbarUiModel;
    }

    @Override
    public void setToolbar(@Nullable ToolbarUiModel ToolbarUiModel) {
        this.toolbarUiModel = ToolbarUiModel;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings so this bit cannot be
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, so there is nothing to react to and no flag is set.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner, so any lifecycle-aware values it
        // binds follow this screen's lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarUiModel toolbarUiModel = this.toolbarUiModel;

        // The mask 0x3 covers the model bit and the full bit. After setToolbar the flags are 0x1,
        // and 0x1 & 0x3 is 1, so the model is forwarded. After invalidateAll the flags are 0x2,
        // which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.toolbarBinding.setToolbar(toolbarUiModel);
        }
        // The toolbar flushes its own pending bindings on every pass, after receiving the model
        // above.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarUiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
