/*
 * Holds a search term row's icon and text for a subclass that maps them and implements
 * setSearchTerm, the only way given here to pass the row its model. searchTermModel is not written
 * in this class; it holds whatever the subclass's setter stores in it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.SearchTermUiModel;

/**
 * Base for a search term row: its icon and text, bound from a search term model.
 */
public abstract class SearchTermBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView termIcon;
    @NonNull
    public final TextView termText;
    public SearchTermUiModel searchTermModel;

    public SearchTermBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView termIcon, TextView termText) {
        super(bindingComponent, root, localFieldCount);
        this.termIcon = termIcon;
        this.termText = termText;
    }

    public abstract void setSearchTerm(@Nullable SearchTermUiModel searchTerm);
}
