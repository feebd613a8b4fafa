/*
 * Binds a confirmation dialog layout to a ConfirmationDialogUiModel, filling the title,
 * description, confirm and cancel texts. Construction maps five tagged views, clears their tags
 * and calls invalidateAll. setDialogModel or setVariable(31, ...) stores the model, sets dirty bit
 * 1 and schedules a rebind. executeBindings snapshots and clears the bits, resolves the four
 * strings from the model using the root view's Context and writes them through
 * TextViewBindingAdapter. No observable fields are tracked, so the texts refresh only when the
 * model is set again or the binding is invalidated.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConfirmationDialogBinding extends ConfirmationDialogBaseBinding {

    // 1: dialog model changed, 2: full rebind requested
    public long dirtyFlags = -1L;

    public ConfirmationDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, all located by binding tags, so no include or id tables are needed: 0 root,
        // 1 title, 2 description, 3 confirm text, 4 cancel button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ConfirmationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.confirmText.setTag(null);
        this.cancelButton.setTag(null);
        this.descriptionText.setTag(null);
        ConstraintLayout confirmationDialogLayout0 = (ConstraintLayout) bindings[0];
        confirmationDialogLayout0.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setDialogModel(ConfirmationDialogUiModel dialogModel) {
        this.dialogModel = dialogModel;
        synchronized (this) {
            // Bit 1 marks the model as changed; locked because executeBindings reads and clears
            // the flags under the same monitor.
            dirtyFlags |= 1L;
        }
        // 31 matches the id accepted by setVariable.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        final ConfirmationDialogUiModel dialogModel;
        // These stay null unless a non-null model is read, so a null model writes null text into
        // all four views.
        String stringDialogModelGetNegativeBtnTextJBgetContext = null;
        String stringDialogModelGetDescriptionTextJBgetContext = null;
        String stringDialogModelGetPositiveBtnTextJBgetContext = null;
        String stringDialogModelGetTitleTextJBgetContext = null;

        synchronized (this) {
            // Snapshot then clear under the lock, so a model set during the pass schedules another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        dialogModel = this.dialogModel;

        // Mask 3 covers model changed (1) and full rebind (2); with neither bit set, the pass
        // writes nothing.
        if ((dirtyFlags & 3) != 0) {
            // With a null model, the four strings keep their null defaults.
            if (dialogModel != null) {
                // read dialogModel.getDescriptionText(mRoot.getContext())
                stringDialogModelGetDescriptionTextJBgetContext = dialogModel.getDescriptionText(getRoot().getContext());
                // read dialogModel.getPositiveBtnText(mRoot.getContext())
                stringDialogModelGetPositiveBtnTextJBgetContext = dialogModel.getPositiveBtnText(getRoot().getContext());
                // read dialogModel.getTitleText(mRoot.getContext())
                stringDialogModelGetTitleTextJBgetContext = dialogModel.getTitleText(getRoot().getContext());
                // read dialogModel.getNegativeBtnText(mRoot.getContext())
                stringDialogModelGetNegativeBtnTextJBgetContext = dialogModel.getNegativeBtnText(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // The adapter compares the new text with the current one before writing, so an
            // unchanged string is not rewritten.
            TextViewBindingAdapter.setText(this.confirmText, stringDialogModelGetPositiveBtnTextJBgetContext);
            // cancelButton is a Button, which the TextView adapter accepts as a TextView subclass.
            TextViewBindingAdapter.setText(this.cancelButton, stringDialogModelGetNegativeBtnTextJBgetContext);
            TextViewBindingAdapter.setText(this.descriptionText, stringDialogModelGetDescriptionTextJBgetContext);
            TextViewBindingAdapter.setText(this.titleText, stringDialogModelGetTitleTextJBgetContext);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example right after construction and before the first
            // pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; assigning it drops any partial bits, since everything is
            // rebound anyway.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Nothing is observed (local field count 0), so there is never a field change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setDialogModel((ConfirmationDialogUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
