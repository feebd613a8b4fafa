/*
 * Binds a menu item's image. setMenuItem stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings then reads the model's image URL and passes it to ViewBindings.bindSectionImage
 * for the icon. A full invalidation, marked by bit 0x2, also turns on outline clipping for the
 * container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.MenuItemUiModel;
import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;

public class MenuItemViewBinding extends MenuItemBinding {

    @NonNull
    public final FrameLayout containerView;
    @NonNull
    public final ImageView iconView;

    public MenuItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no include table and no id table: slot 0 is the root FrameLayout, slot
        // 1 the container and slot 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped once from the layout
    private MenuItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        // A local field count of 0 means no observed fields, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        ((FrameLayout) views[0]).setTag(null);
        this.containerView = (FrameLayout) views[1];
        this.containerView.setTag(null);
        this.iconView = (ImageView) views[2];
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 0x2, so the first pass binds the image and applies clipping.
        invalidateAll();
    }

    @Override
    public void setMenuItem(@Nullable MenuItemUiModel menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuItemUiModel menuItem = this.menuItem;
        String channelBadge = null;
        // Runs for a new item or a full invalidation. A null item leaves the URL null, and that
        // null is still passed to bindSectionImage.
        if ((dirtyFlags & 0x3L) != 0) {
            if (menuItem != null) {
                channelBadge = menuItem.getImageUrl();
            }
        }
        // Clipping is reapplied only on a full invalidation, not each time the item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.containerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindSectionImage(this.iconView, channelBadge, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the id that setMenuItem notifies with; other ids return false.
        if (31 == variableId) {
            setMenuItem((MenuItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
