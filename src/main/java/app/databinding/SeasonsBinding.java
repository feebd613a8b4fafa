/*
 * Binds a season selection dialog layout that includes the toolbar layout as its own binding. The
 * constructor builds the included binding through INCLUDES and registers it with
 * setContainedBinding, so its changes come back through onFieldChange. It then invalidates both
 * bindings. executeBindings has nothing of its own to set: it clears the flags and runs the
 * toolbar binding's pending work.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogFragmentSeasonSelectBinding;

import lv.lmt.lmtapplication.R;

public class SeasonsBinding extends DialogFragmentSeasonSelectBinding {

    public static final IncludedLayouts INCLUDES =
            new IncludedLayouts(3);

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        // Root slot 0 includes the toolbar layout as slot 1 under the include tag "toolbar".
        // seasons_rv is found by id as slot 2.
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{
                R.layout.toolbar});
        viewIdToIndex.put(R.id.seasons_rv, 2);
    }

    public SeasonsBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent,
                _root, 3, INCLUDES, viewIdToIndex));
    }

    private SeasonsBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // A field count of 1 reserves local field id 0, which onFieldChange maps to the toolbar
        // binding.
        super(_bindingComponent, _root, 1, (RecyclerView) bindings[2],
                (AppBarToolbarBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, so a pending toolbar change counts even when this
        // binding's own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes the next pass rebind both layouts.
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
                // This bit makes hasPendingBindings report true until the next executeBindings
                // clears it.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
