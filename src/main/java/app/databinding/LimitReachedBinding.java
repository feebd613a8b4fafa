/*
 * Binds the limit-reached screen. The constructor maps the root, the included toolbar and four
 * views into a six-slot array and keeps them as fields; the only bound value is the toolbar model.
 * setToolbarModel stores the model, raises its bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock, passes the model into the toolbar binding when it or a full
 * rebind is pending, and then runs the toolbar child's own bindings. The title, subtitle, button
 * and countdown are not set here; callers reach them through the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.LimitReachedCountdownView;

/**
 * Binding for fragment_limit_reached: the included toolbar (slot 1) and the limit-reached screen's
 * title, subtitle, countdown and action button (found by id) under the root FrameLayout (slot 0). Dirty bits:
 * 0x1 the toolbar model was set, 0x2 a full rebind.
 */
public class LimitReachedBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 6 slots: the root at 0, the toolbar at 1 and the four views by id at 2-5; the toolbar
        // include belongs to the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.countdown_view, 5);
    }

    public final AppBarToolbarBinding toolbarBinding;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final LimitReachedCountdownView countdownView;
    public ToolbarUiModel toolbarModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public LimitReachedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LimitReachedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
        this.actionButton = (Button) bindings[4];
        // The countdown_view element must be a LimitReachedCountdownView; any other view type
        // throws a ClassCastException here.
        this.countdownView = (LimitReachedCountdownView) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        // Ties the toolbar child to this binding's rebinds and lifecycle owner.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static LimitReachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding DataBindingUtil creates for fragment_limit_reached; with
        // attachToRoot false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_limit_reached, root, attachToRoot, null);
    }

    public void setToolbarModel(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Tells property callbacks that variable 30, the id setVariable routes here, changed.
        notifyPropertyChanged(30);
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
        // 0x3 covers a new model (0x1) and a full rebind (0x2). Example: after construction the
        // bits are 0x2, so the toolbar receives the current model, null if unset.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Applies the toolbar child's own bits in this same pass, after setToolbar raised them.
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
            // Assignment, not OR: a full rebind covers the model bit too.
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
        // Only id 30 is accepted; any other id returns false and the value is ignored.
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
            return true;
        }
        return false;
    }
}
