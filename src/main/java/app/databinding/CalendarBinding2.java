/*
 * Binds a calendar screen whose only data is a toolbar model, which it passes into an included
 * toolbar layout. Construction maps the view tree into eleven slots, keeps the toolbar child and
 * calls invalidateAll, so the first executeBindings pushes the model. setToolbar or
 * setVariable(30, ...) stores the model, sets dirty bit 2 and schedules a rebind. executeBindings
 * then snapshots and clears the bits and hands the model to the child when needed. The child is
 * also observed as local field 0, so its own changes mark this binding dirty, and invalidation,
 * pending checks and the lifecycle owner are all passed down to it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class CalendarBinding2 extends ToolbarGridBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Eleven slots: index 0 is the root, 1 the included toolbar, and 2 to 10 the views listed
        // below by id.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that the view in slot 0 holds an include tagged "toolbar" whose binding lands
        // in slot 1, using the R.layout.toolbar layout.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});

        // Views without binding expressions are found by resource id and put into the listed
        // slots, e.g. calendar_gl into slot 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.formatted_date_tv, 2);
        viewIds.put(R.id.calendar_gl, 3);
        viewIds.put(R.id.mo_tv, 4);
        viewIds.put(R.id.tu_tv, 5);
        viewIds.put(R.id.we_tv, 6);
        viewIds.put(R.id.th_tv, 7);
        viewIds.put(R.id.fr_tv, 8);
        viewIds.put(R.id.sa_tv, 9);
        viewIds.put(R.id.su_tv, 10);
    }

    // 1: toolbar binding changed, 2: toolbar model changed, 4: full rebind requested
    public long dirtyFlags = -1L;

    public CalendarBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the eleven-slot array that the private constructor casts into typed
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private CalendarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that single field is the toolbar child,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
                , (GridLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (AppBarToolbarBinding) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Registering the child makes it part of this binding's rebind pass.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ConstraintLayout recordDialogRoot0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        recordDialogRoot0.setTag(null);
        // Stores this binding on the root view so a lookup by that view finds it.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones flags with the full-rebind bit and schedules the first
        // pass; the child must already be set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            // Bit 2 marks only the model as changed; the update is locked because executeBindings
            // reads and clears the flags under the same monitor.
            dirtyFlags |= 2L;
        }
        // 30 is the same variable id that setVariable matches, so observers of this binding hear
        // about the change.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        final ToolbarUiModel toolbarModel;
        synchronized (this) {
            // Snapshot then clear under the lock: a setter that runs during the pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        toolbarModel = this.toolbarModel;
        // Mask 6 covers model changed (2) and full rebind (4); a value of 1 alone (child changed)
        // gives 1 & 6 = 0, so it skips the push but still reaches the child pass below.
        if ((dirtyFlags & 6) != 0) {

            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs the child's pending bindings on every pass, so a model handed over just above is
        // shown in the same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed; otherwise the answer depends on the child.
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
            // Assignment rather than OR: a full rebind supersedes any partial bits.
            dirtyFlags = 4L;
        }
        // Invalidates the child too, so the whole toolbar rebinds rather than only receiving the
        // model.
        toolbarBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child observes with the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar child and no other id is observed, so every other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(AppBarToolbarBinding toolbarBinding, int fieldId) {
        // Only fieldId 0 from the child counts; it sets bit 1 and returns true so the framework
        // schedules a rebind, while other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 30; the false return tells the caller that the variable does not belong
        // to this layout.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
