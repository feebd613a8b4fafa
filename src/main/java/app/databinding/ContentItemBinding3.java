/*
 * Binds a ContentUiModel to a content card. The constructor maps nine views from the inflated
 * layout, setModel or setVariable stores the model, and executeBindings writes the image, the lock
 * icon, the progress bar and two texts. The state shared between these calls is the mDirtyFlags
 * bit set, and every method that touches it does so under the binding's own lock. Setters and
 * invalidateAll set bits and call requestRebind. executeBindings then takes and clears the bits in
 * one step, and the bits it took decide which views it rewrites.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import app.binding.adapters.ViewBindingAdapter;

public class ContentItemBinding3 extends BaseContentItemBinding {

    /**
     * The static block fills this with two view ids whose views land in slots 7 and 8 of the array
     * that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 model, 0x2 full rebind.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.arrow, 7);
        sViewsWithIds.put(R.id.lock_barrier, 8);
    }

    /**
     * mapBindings sizes the array at nine slots to match the indexes cast in the private
     * constructor, 0 through 8.
     */
    public ContentItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ContentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no model field is observed and setModel is the only change
        // signal. The casts follow the superclass constructor's parameter order, not the slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (lv.lmt.straume.mobile.view.ProgressView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags of slots 0 to 6 once mapping is done. The id-mapped views in slots
        // 7 and 8 are left untouched.
        this.cardView.setTag(null);
        this.container.setTag(null);
        this.thumbnailView.setTag(null);
        this.countView.setTag(null);
        this.progressView.setTag(null);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view,
        // then invalidateAll queues the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(ContentUiModel Model) {
        // The model is stored before its bit is set under the lock, so the executeBindings pass
        // that bit triggers reads the new model. The 31 in notifyPropertyChanged is the same id
        // that setVariable accepts.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear happen under the lock. A setModel that arrives while this pass runs
        // sets a fresh bit, which drives the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentUiModel model = this.mModel;
        // Mask 0x3 makes both a model change (0x1) and a full rebind (0x2) recompute every
        // model-derived value.
        long modelDirtyFlags = dirtyFlags & 0x3L;
        float modelProgress = 0.0f;
        int lockedIconVisibility = 0;
        java.lang.String modelTitle;
        java.lang.String modelSubtitle;
        java.lang.String modelImagePath;
        int progressViewVisibility;

        if (modelDirtyFlags != 0) {
                ApiImage modelContentTypeDependentImageHORIZONTAL;
                boolean modelIsAvailable;
                // A null model binds as an empty card: no image path, null texts, progress 0
                // (progress bar gone) and isAvailable false (lock icon shown).
                if (model != null) {
                    modelContentTypeDependentImageHORIZONTAL = model.getContentTypeDependentImage(Section.Layout.HORIZONTAL);
                    modelIsAvailable = model.isAvailable();
                    modelTitle = model.getTitle();
                    modelProgress = model.getProgress();
                    modelSubtitle = model.getSubtitle();
                } else {
                    modelProgress = 0.0f;
                    modelIsAvailable = false;
                    modelSubtitle = null;
                    modelContentTypeDependentImageHORIZONTAL = null;
                    modelTitle = null;
                }
            if(modelDirtyFlags != 0) {
                if(modelIsAvailable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                modelImagePath = modelContentTypeDependentImageHORIZONTAL != null
                        ? modelContentTypeDependentImageHORIZONTAL.getFullPath() : null;
                // 8 is View.GONE and 0 is View.VISIBLE. An available item hides the lock icon in
                // countView, and an unavailable one shows it.
                int modelIsAvailableViewGONEViewVISIBLE = modelIsAvailable ? 8 : 0;
                boolean modelProgressFloatZero = modelProgress == 0.0f;
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= modelProgressFloatZero ? 0x20L : 0x10L;
                }
                // Only a progress of exactly 0.0f hides the bar. For example, 0.4f keeps it
                // visible, and 0.4 is passed to setProgress below.
                progressViewVisibility = modelProgressFloatZero ? 8 : 0;
                lockedIconVisibility = modelIsAvailableViewGONEViewVISIBLE;
        } else {
            // These defaults cover a pass with neither bit 0x1 nor 0x2. The view writes below test
            // the same 0x3 mask, so these values are not applied.
            progressViewVisibility = 0;
            modelSubtitle = null;
            modelImagePath = null;
            modelTitle = null;
        }
        // Only a full rebind applies the constant setup: clip-to-outline on container and the
        // ic_lock drawable on countView. A plain model change skips it.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindingAdapter.setClipToOutline(this.container, true);
                this.countView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.countView.getContext(), R.drawable.ic_lock));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The image path is null when there is no model or no horizontal image, and
                // bindSectionImage is called with it either way.
                ViewBindings.bindSectionImage(this.thumbnailView, modelImagePath, null, Section.Layout.HORIZONTAL, null);
                this.countView.setVisibility(lockedIconVisibility);
                this.progressView.setVisibility(progressViewVisibility);
                this.progressView.setProgress(modelProgress);
                // titleView receives the model's subtitle, and badgeView receives its title.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelSubtitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, modelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, from a setter or invalidateAll until the
            // next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Dropping a pending 0x1 loses nothing, because 0x2
                // alone makes executeBindings rebuild everything under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given 0 local fields, so there is no observed field
        // change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted, as the model, and a value that is not a ContentUiModel fails the
        // cast. Any other id returns false and changes nothing.
        if (31 == variableId) {
            setModel((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
