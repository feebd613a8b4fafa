/*
 * Binds a ContentActionUiModel to an action button: an icon, a text label, and whether the outer
 * ConstraintLayout is enabled. setContentAction (or setVariable with id 31) stores the model, sets
 * dirty bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings takes the flags
 * and clears them under the lock, then pushes the icon, text and enabled state whenever either bit
 * was set. The button is enabled unless the model asks to hide on deselection and is not selected.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import app.binding.adapters.ViewBindingAdapter;

public class ContentActionBinding2 extends ContentActionBinding {
    /**
     * Maps the ids of views that have no binding tag to their slots in the bindings array:
     * btn_main_ll goes to slot 3 and indicator_view to slot 4. The other slots are found through
     * layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout buttonLayout;
    // Bit 0: action model changed, bit 1: full rebind requested
    public long mDirtyFlags;
    public final TextView labelView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_main_ll, 3);
        sViewsWithIds.put(R.id.indicator_view, 4);
    }

    public ContentActionBinding2(DataBindingComponent component, View view) {
        // mapBindings fills a 5-slot array from the view tree. The array goes through the private
        // constructor so its slots can be split between the superclass and this class.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private ContentActionBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 3, 1 and 4 go to the superclass fields, and slots 0 and 2 are kept in this class's
        // own fields.
        super(component, view, 0, (LinearLayout) bindings[3], (ImageView) bindings[1], (View) bindings[4]);
        // This all-ones value is replaced by 2 when invalidateAll runs at the end of this
        // constructor.
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.buttonLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.labelView = textView;
        textView.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        int i;
        int i3;
        boolean z2;
        boolean isSelected;
        // Reading and clearing the flags together under the lock means a setter that runs during
        // this pass sets its bit again for the next pass, and so is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContentActionUiModel contentActionUiModel = this.contentActionModel;
        // 3 covers bit 0 (model changed) and bit 1 (full rebind), so either one causes the views
        // to be refreshed.
        long j2 = j & 3;
        boolean z3 = false;
        if (j2 != 0) {
            boolean shouldHideOnDeselected;
            if (contentActionUiModel != null) {
                i = contentActionUiModel.getTextResource();
                shouldHideOnDeselected = contentActionUiModel.getShouldHideOnDeselected();
                i3 = contentActionUiModel.getIconResource();
            } else {
                // With a null model the icon and text resources are 0 and the button never hides,
                // which leaves it enabled.
                i = 0;
                shouldHideOnDeselected = false;
                i3 = 0;
            }
            z2 = !shouldHideOnDeselected;
            if (j2 != 0) {
                if (z2) {
                    // Bits 8 and 4 only record which branch was taken, in the local copy of the
                    // flags. mDirtyFlags was already cleared, so these bits do not carry over.
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
        } else {
            i = 0;
            z2 = false;
            i3 = 0;
        }
        // The selection state is only read when the button may hide on deselection
        if ((j & 4) != 0 && contentActionUiModel != null) {
            isSelected = contentActionUiModel.isSelected();
        } else {
            isSelected = false;
        }
        long j3 = j & 3;
        if (j3 != 0) {
            // Example: if hide-on-deselect is true and isSelected is false, z2 is false and z3 is
            // false, so the button is disabled. If the model is selected, it is enabled. If
            // hide-on-deselect is false, it is enabled whatever the selection is.
            z3 = z2 ? true : isSelected;
        }
        if (j3 != 0) {
            // All three views are written together, and only on a pass where bit 0 or bit 1 was
            // set.
            ViewBindingAdapter.setImageResource(this.iconView, i3);
            ViewBindingAdapter.setEnabled(this.buttonLayout, z3);
            this.labelView.setText(i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until the next executeBindings clears
            // the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which the j & 3 test in executeBindings treats as a full refresh.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override // app.databinding.ContentActionBinding
    public void setContentAction(ContentActionUiModel contentActionUiModel) {
        this.contentActionModel = contentActionUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 31 is the same id that setVariable routes to this setter. Listeners hear of the change
        // before the rebind is scheduled.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (31 == variableId) {
            setContentAction((ContentActionUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
