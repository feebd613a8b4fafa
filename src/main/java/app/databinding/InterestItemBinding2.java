/*
 * Binds one interest item, a card that holds a layout, an image and a title, to an
 * InterestUiModel. setInterest, or setVariable with id 11, stores the model, sets dirty bit 0x1
 * and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock. When either bit is set, it pushes enabled and selected state to the layout, the
 * image path to the image view and the title to the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.InterestUiModel;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InterestItemBinding2 extends InterestItemBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    public long dirtyFlags;

    public InterestItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled from tagged views: slot 0 is the card, 1 the image, 2 the layout
        // and 3 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private InterestItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((CardView) bindings[0]), ((RelativeLayout) bindings[2]));
        this.cardView.setTag(null);
        this.layout.setTag(null);
        this.imageView = ((ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.titleView = ((TextView) bindings[3]);
        this.titleView.setTag(null);
        this.dirtyFlags = -1L;
        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setInterest(@Nullable InterestUiModel interestModel) {
        this.mInterest = interestModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final InterestUiModel interestUiModel = this.mInterest;
        String imageUrl = null;
        boolean itemSelected = false;
        boolean itemEnabled = false;
        String itemTitle = null;
        // A null model leaves enabled and selected false and the title and image path null, so the
        // views are cleared rather than kept from a previous model.
        if ((flags & 3) != 0) {
            ApiImage apiImage = null;
            if (interestUiModel != null) {
                apiImage = interestUiModel.getImage();
                itemEnabled = interestUiModel.getEnabled();
                itemTitle = interestUiModel.getTitle();
                itemSelected = interestUiModel.getSelected();
            }
            // The path is read only when the model has an image; an interest with no image binds
            // null.
            if (apiImage != null) {
                imageUrl = apiImage.getFullPath();
            }
        }
        if ((flags & 3) != 0) {
            // Enabled is set before selected, and both act on the inner layout, not on the card.
            this.layout.setEnabled(itemEnabled);
            ViewBindings.setViewSelected(this.layout, itemSelected);
            ViewBindings.bindSectionImage(this.imageView, imageUrl, null, null, null);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the same id that setInterest passes to notifyPropertyChanged; any other id
        // returns false.
        if (11 == variableId) {
            setInterest((InterestUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
