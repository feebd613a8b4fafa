package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel;

/**
 * Base for an acceptance list row with a check box, an icon and a status icon. The item is
 * supplied through setItem.
 */
public abstract class AcceptanceItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView iconImageView;
    public final ImageView statusImageView;
    /**
     * Written by the subclass's setItem.
     */
    public AcceptancesListItemUiModel acceptanceItem;

    /**
     * Called internally by the data binding.
     *
     * @param bindingComponent is mostly ignored unless you do two-way binding.
     * @param root             is the root View for this binding.
     * @param localFieldCount  is the number of fields that have static binding.
     * @param iconImageView the icon
     * @param checkBox the check box
     * @param container the row layout, not kept
     * @param statusImageView the status icon
     */
    public AcceptanceItemBinding(
        Object bindingComponent, View root, int localFieldCount,
        ImageView iconImageView, CheckBox checkBox,
        LinearLayout container, ImageView statusImageView
    ) {
        // The container argument is not stored. The icon comes before the check box in the
        // parameters.
        super(bindingComponent, root, localFieldCount);

        this.checkBox = checkBox;
        this.iconImageView = iconImageView;
        this.statusImageView = statusImageView;

    }

    /**
     * Implemented by subclasses, which store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable AcceptancesListItemUiModel item);
}
