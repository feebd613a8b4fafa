/*
 * Declares the abstract holder for a content action row, keeping its icon and divider views in
 * final fields and a ContentActionUiModel that a concrete binding applies through
 * setContentAction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;

public abstract class ContentActionBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final ImageView iconView;
    public final View dividerView;
    /**
     * Starts null and, unlike the view fields, can be reassigned after construction.
     */
    public ContentActionUiModel contentActionModel;

    public ContentActionBinding(Object bindingComponent, View localRoot, int localFieldCount, LinearLayout AnnouncementBannerItemType9Layout,
                                 ImageView IconView, View DividerView) {
        super(bindingComponent, localRoot, localFieldCount);
        this.iconView = IconView;
        this.dividerView = DividerView;
    }

    public abstract void setContentAction(ContentActionUiModel ContentAction);

}
