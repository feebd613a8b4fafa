/*
 * Binds a list item model to one text view: its title, a text colour taken from a resource id, and
 * all-caps when the item is a title. setItem stores the model, sets a dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock. If a model bit or the
 * invalidation bit was set, it resolves the values and writes them to the view.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.core.content.ContextCompat;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBindingImpl extends ListItemBinding3 {

    public final TextView titleText;

    public long dirtyFlags = -1L;

    public ListItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent,
              root,
              0);

        // Two slots with no id table: slot 0 is the root ConstraintLayout and slot 1 the title
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Sets bit 0b0010 and requests a rebind, so the view is written once even before setItem.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemUiModel pItem = mItem;

        Boolean isTitleItem = null;
        boolean isTitleItemUnboxed = false;
        String pItemTitle = null;
        int colorBadgeTextColor = 0;

        // setItem (bit 0) and invalidateAll (bit 1) both fall in this mask.
        if (0L != (localDirtyFlags & 0b0011)) {
            int badgeTextColorId = 0;
            // With a null item the title stays null, all-caps stays off and the colour id stays 0.
            if (pItem != null) {
                isTitleItem = pItem.isTitle();
                pItemTitle = pItem.getTitle();
                badgeTextColorId = pItem.getBadgeTextColorId();
            }
            // safeUnbox turns a null Boolean from isTitle into false.
            isTitleItemUnboxed = safeUnbox(isTitleItem);
            final Context context = getRoot().getContext();
            // The id is resolved against the root view's context. ContextCompat.getColor throws if
            // it is not a colour resource.
            if (badgeTextColorId != 0) {
                colorBadgeTextColor = ContextCompat.getColor(context, badgeTextColorId);
            }
        }

        if (0L != (localDirtyFlags & 0b0011)) {
            TextViewBindingAdapter.setText(this.titleText, pItemTitle);
            // A colour id of 0 leaves the colour at 0, the ARGB value for fully transparent.
            this.titleText.setTextColor(colorBadgeTextColor);
            // Guards setAllCaps, which exists from API level 14, using the device's SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.titleText.setAllCaps(isTitleItemUnboxed);
            }
        }
    }

    @Override
    public void setItem(final ListItemUiModel pItem) {
        // The model goes into the base field mItem, which executeBindings reads on the next pass.
        this.mItem = pItem;
        synchronized (this) {
            dirtyFlags |= 0b0001;
        }
        // Uses the same id 13 that setVariable routes to setItem.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 lies within the 0b0011 mask, so a full invalidation rewrites the title view.
            dirtyFlags = 0b0010;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId,
                                 final Object object,
                                 final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted; any other id returns false without touching the model.
        if (13 == variableId) {
            setItem((ListItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
