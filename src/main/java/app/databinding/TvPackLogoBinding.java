/*
 * Binds a TvPackLogoSectionUiModel to a layout of two images, a pack image and a pack logo, loaded
 * from the URLs the model returns. setSection or setVariable stores the model and sets dirty bit
 * 0x1, while invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock
 * before writing any view. A full rebind also applies clip-to-outline to the root layout.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.section.TvPackLogoSectionUiModel;
import app.binding.adapters.ViewBindingAdapter;

public class TvPackLogoBinding extends TvPackLogoSectionBinding {

    // Dirty bits: 0x1 section, 0x2 full rebind.
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView packImage;
    public final android.widget.ImageView packLogo;

    public TvPackLogoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gets three slots and no include or id tables, so the views come from the
        // array by index: root 0, packImage 1, packLogo 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TvPackLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.packImage = (android.widget.ImageView) bindings[1];
        this.packImage.setTag(null);
        this.packLogo = (android.widget.ImageView) bindings[2];
        this.packLogo.setTag(null);
        // Here root is the constructor's View parameter, which shadows the root field. The binding
        // is stored on it under R.id.dataBinding before invalidateAll queues the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSection(TvPackLogoSectionUiModel Section) {
        // The section is stored before bit 0x1 is set, so the pass that bit triggers reads it. 31
        // is the same id that setVariable accepts.
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setSection during this pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvPackLogoSectionUiModel model = this.section;
        long modelDirtyFlags = 0x3L & dirtyFlags;
        java.lang.String modelPackImageUrl;
        java.lang.String modelPackLogoUrl;

        // With a null section, or with nothing dirty, both URLs are null. After setSection(null),
        // both images are therefore bound with null.
        if (modelDirtyFlags != 0 && model != null) {
                modelPackImageUrl = model.getPackImageUrl();
                modelPackLogoUrl = model.getPackLogoUrl();
        } else {
            modelPackLogoUrl = null;
            modelPackImageUrl = null;
        }
        // Clip-to-outline is applied only on a full rebind, bit 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindingAdapter.setClipToOutline(this.root, true);
        }
        // Mask 0x3 means either a section change or a full rebind reloads both images.
        if (modelDirtyFlags != 0) {
                ViewBindings.bindSectionImage(this.packImage, modelPackImageUrl, null, null, null);
                ViewBindings.bindSectionImage(this.packLogo, modelPackLogoUrl, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces a pending 0x1 without loss, since the 0x3 mask in
                // executeBindings includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted, as the section, and any other id returns false.
        if (31 == variableId) {
            setSection((TvPackLogoSectionUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
