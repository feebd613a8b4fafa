/*
 * Binds a PlayerSettingsItemUiModel to a row with a title, a badge and a check icon. setItem
 * stores the item, marks bit 0 and requests a rebind. executeBindings takes and clears the bits
 * under the lock. When bit 0 or bit 1 is set, it rewrites all four view properties from the item's
 * selected state, text and badge.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlayerSettingsItemBinding extends PlayerSettingsItemBaseBinding  {

    // bit 0: item changed, bit 1: initial binding pending
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public PlayerSettingsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns four slots: the root in 0, the title in 1, the badge in 2 and the
        // check icon in 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private PlayerSettingsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.badgeView.setTag(null);
        this.checkIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 1, which the 0x3 mask in executeBindings treats like an item change, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerSettingsItemUiModel item = this.item;
        long itemDirty = dirtyFlags & 0x3L;
        // The icon starts as VISIBLE (0) and the background as null; below, each is changed only
        // for the state that needs it.
        int itemIsSelectedCheckIconVisibility = 0;
        Drawable itemIsSelectedBackground = null;
        String badge = null;
        String text;

        if (itemDirty != 0) {
            boolean itemIsSelected;
            // A null item is shown as unselected with no title or badge.
            if (item != null) {
                itemIsSelected = item.isSelected();
                text = item.getText();
                badge = item.getBadgeText();
            } else {
                itemIsSelected = false;
                badge = null;
                text = null;
            }
            if (itemDirty != 0) {
                if (itemIsSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // For example, a selected item gets the background_player_setting_item drawable and a
            // visible check icon, while an unselected one gets no background and a GONE icon.
            if (itemIsSelected) {
                itemIsSelectedBackground = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.background_player_setting_item);
            }
            if (!itemIsSelected) {
                itemIsSelectedCheckIconVisibility = View.GONE;
            }
        } else {
            itemIsSelectedBackground = null;
            text = null;
        }
        // All four properties are written together, so switching to another item clears the
        // previous row's background and badge.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.badgeView, badge);
            this.checkIcon.setVisibility(itemIsSelectedCheckIconVisibility);
            this.mboundView0.setBackground(itemIsSelectedBackground);
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public void setItem(PlayerSettingsItemUiModel item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the binding id of the item variable, matched in setVariable.
        notifyPropertyChanged(31);
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1, which still triggers the full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setItem((PlayerSettingsItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
