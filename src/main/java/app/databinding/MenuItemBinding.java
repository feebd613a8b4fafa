/*
 * Abstract binding base for a menu item. It holds a nullable MenuItemUiModel that a concrete
 * subclass such as MenuItemViewBinding receives through setMenuItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.MenuItemUiModel;

public abstract class MenuItemBinding extends ViewDataBinding {

    @Nullable
    public MenuItemUiModel menuItem;

    @SuppressWarnings("WeakerAccess")
    public MenuItemBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * MenuItemViewBinding implements this by storing the model, marking it dirty and requesting a
     * rebind.
     */
    public abstract void setMenuItem(@Nullable MenuItemUiModel menuItem);
}
