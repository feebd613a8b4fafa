/*
 * Binds a programs screen: an included toolbar gets a ToolbarUiModel, and the secondary recycler
 * view gets the channel list read from the ProgramsFragmentUiModel's LiveData. Setters store a
 * model and set a dirty bit, while observed changes from the toolbar (local field 0) or the
 * channel LiveData (local field 1) set bits through onFieldChange. executeBindings reads and
 * clears the bits under the lock, re-registers the LiveData, and pushes the current list through
 * ViewBindings.setAdapterItems. It then passes the toolbar model into the include and runs the
 * include's own bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;
import lv.lmt.straume.mobile.uimodel.ProgramsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ProgramsBinding extends ProgramsFragmentBinding {

    /**
     * Seven slots: the root at 0, the secondary recycler view at 1 (not listed here; its tag is
     * cleared in the constructor), the toolbar include at 2, and the id-marked views at 3 to 6.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {2},
                new int[] {R.layout.toolbar});
        VIEW_IDS.put(R.id.constraintLayout, 3);
        VIEW_IDS.put(R.id.header_divider, 4);
        VIEW_IDS.put(R.id.swipe_refresh_layout, 5);
        VIEW_IDS.put(R.id.content_rv, 6);
    }


    /**
     * Bits: 0x1 toolbar include changed, 0x2 channel LiveData changed, 0x4 setToolbar ran, 0x8
     * setProgramsModel ran, 0x10 invalidateAll ran.
     */
    public long dirtyFlags = -1;

    public ProgramsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private ProgramsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 means field 0 is the toolbar include and field 1 is the channel
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[3], (RecyclerView) bindings[6], (View) bindings[4], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[5], (AppBarToolbarBinding) bindings[2]);
        // Clears the marker tag that mapBindings read to find this bound view.
        this.secondaryRv.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ViewDataBinding binding;
        binding = toolbarInclude;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set after the copy survive for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        ProgramsFragmentUiModel programsModel = this.programsModel;
        List<HeaderItemUiModel> CHannels1 = null;
        // 0x1a is 0x10 | 0x8 | 0x2, so the list is re-read after invalidateAll, a new programs
        // model or a LiveData change. For example, flags of 0x4 from setToolbar alone give 0x4 &
        // 0x1a = 0, and the list is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            LiveData<List<HeaderItemUiModel>> CHannels = null;

            if (programsModel != null) {
                // read ProgramsFragmentUiModel.channels
                CHannels = programsModel.getChannels();
            }
            // Registers the current LiveData as field 1, so its updates reach onChangeChannels;
            // with no model, null is registered instead.
            updateLiveDataRegistration(1, CHannels);


            if (CHannels != null) {
                // read ProgramsFragmentUiModel.channels.getValue()
                CHannels1 = CHannels.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes null when there is no model, no LiveData, or no value yet.
            ViewBindings.setAdapterItems(this.secondaryRv, CHannels1);
        }
        // 0x14 is 0x10 | 0x4, so the toolbar is updated after invalidateAll or setToolbar.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarInclude.setToolbar(toolbarModel);
        }
        // Runs after setToolbar above, so the include binds the model it was just given.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes inside the include also count.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        // Invalidates the include as well, so a full rebind refreshes the toolbar too.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included toolbar and field 1 is the channel LiveData; other ids
            // return false.
            case 0 :
                return onChangeToolbarInclude((AppBarToolbarBinding) object, fieldId);
            case 1 :
                return onChangeChannels((LiveData<List<HeaderItemUiModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(AppBarToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannels(LiveData<List<HeaderItemUiModel>> Channels, int fieldId) {
        // Only fieldId 0 marks the channels dirty (0x2); other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes on the same lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.toolbarModel = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of id 30, the id that setVariable routes to setToolbar.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setProgramsModel(ProgramsFragmentUiModel ProgramsModel) {
        this.programsModel = ProgramsModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Id 31 matches the programs model branch of setVariable.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes 30 to setToolbar and 31 to setProgramsModel; any other id returns false.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else if (31 == variableId) {
            setProgramsModel((ProgramsFragmentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
