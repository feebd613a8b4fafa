/*
 * Binds one header item. The model supplies a title, a selected state, an image whose full path is
 * loaded into the image view, and an availability flag that hides the lock overlay when true.
 * setHeaderItem stores the model and sets a dirty bit. executeBindings reads the model once and
 * applies all four values together; on a full invalidation it also clips the icon frame and sets
 * the lock drawable, which do not depend on the model. No field is observed, so a change inside
 * the model only shows after setHeaderItem or invalidateAll.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HeaderItemBinding extends HeaderItemBaseBinding {

    /**
     * Bit 0x1 means setHeaderItem ran and 0x2 means full invalidation. It is -1 until the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;
    public final LinearLayout containerLayout;
    public final FrameLayout iconFrame;
    public final ImageView imageView;
    public final FrameLayout lockFrame;
    public final TextView titleText;

    public HeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots and no include or id tables: every mapped view carries a binding expression.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the lock icon that the base class exposes as iconImage; the other views are
        // kept in this class.
        super(bindingComponent, root, 0, (ImageView) bindings[4]);
        this.iconImage.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconFrame = (FrameLayout) bindings[1];
        this.iconFrame.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.lockFrame = (FrameLayout) bindings[3];
        this.lockFrame.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 satisfies both the 0x3 and the 0x2 masks, so one pass after invalidation
                // applies the model and the fixed icon setup.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String headerItemTitle = null;
        String headerItemImageFullPath = null;
        boolean headerItemSelected = false;
        // Read once into a local, so the whole pass uses one model even if setHeaderItem runs
        // meanwhile.
        HeaderItemUiModel headerItem = this.headerItem;
        int headerItemAvailableViewGONEViewVISIBLE = 0;
        boolean headerItemAvailable = false;
        ApiImage headerItemImage = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null headerItem keeps the defaults: no title, not selected, no image and
                // unavailable, which makes the lock frame visible.
                if (headerItem != null) {
                    // read headerItem.getTitle()
                    headerItemTitle = headerItem.getTitle();
                    // read headerItem.getSelected()
                    headerItemSelected = headerItem.getSelected();
                    // read headerItem.getImage()
                    headerItemImage = headerItem.getImage();
                    // read headerItem.isAvailable()
                    headerItemAvailable = headerItem.isAvailable();
                }


            if((dirtyFlags & 0x3L) != 0) {
                if(headerItemAvailable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read headerItem.isAvailable() ? View.GONE : View.VISIBLE
                headerItemAvailableViewGONEViewVISIBLE = headerItemAvailable ? View.GONE : View.VISIBLE;


                // The full path is read only when an image exists; otherwise a null path goes to
                // bindSectionImage.
                if (headerItemImage != null) {
                    // read headerItem.getImage().getFullPath()
                    headerItemImageFullPath = headerItemImage.getFullPath();
                }
        }
        // Only a full invalidation clips the icon frame and loads the lock drawable, because
        // neither depends on headerItem.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.iconFrame, true);
            Drawable lockDrawable = null;
            // AppCompatResources resolves the drawable with the icon's context, vector drawables
            // included.
            lockDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_lock);
            this.iconImage.setImageDrawable(lockDrawable);
        }
        // Example: isAvailable() true gives View.GONE and hides the lock; false or a null model
        // gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setViewSelected(this.containerLayout, headerItemSelected);
            Boolean imageFlag = Boolean.TRUE;
            // The same Boolean.TRUE instance fills two arguments and the fourth is null; a null
            // path still reaches the adapter.
            ViewBindings.bindSectionImage(this.imageView, headerItemImageFullPath, imageFlag, null, imageFlag);
            this.lockFrame.setVisibility(headerItemAvailableViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, headerItemTitle);
        }
    }

    @Override
    public void setHeaderItem(HeaderItemUiModel headerItem) {
        this.headerItem = headerItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 31 is the id that setVariable maps to setHeaderItem.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setHeaderItem((HeaderItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
