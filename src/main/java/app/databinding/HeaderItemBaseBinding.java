/*
 * Holds the icon ImageView of a header item and the HeaderItemUiModel that subclasses apply
 * through setHeaderItem. The constructor forwards the framework arguments and stores the icon
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;

public abstract class HeaderItemBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public HeaderItemUiModel headerItem;

    public HeaderItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setHeaderItem(HeaderItemUiModel headerItem);

}
