/*
 * Binds a promotion item model to a card: image, title, description and button text, plus the
 * visibility of each. setModel stores the model in mItem, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, reads the model once, derives
 * texts and visibilities and writes them. It applies clip-to-outline to the card only on a full
 * invalidation.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class PromotionItemBindingImpl extends PromotionItemBinding {

    /**
     * Dirty bits: 0b0001 comes from setModel and 0b0010 from invalidateAll; both start set.
     */
    public long dirtyFlags = -1L;

    /**
     * titleContainer exists only here, so it is cast from slot 3 after the super call.
     */
    public final LinearLayout titleContainer;

    public PromotionItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Seven slots, none mapped by id: 0 frame, 1 card, 2 image, 3 title container, 4 to 6
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PromotionItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base class receives the views in its own order: slots 0, 2, 1, 6, 5 and 4 become
        // frame, image, card, button, description and title.
        super(bindingComponent,
              root,
              0,
              (FrameLayout) bindings[0],
              (ImageView) bindings[2],
              (ConstraintLayout) bindings[1],
              (TextView) bindings[6],
              (TextView) bindings[5],
              (TextView) bindings[4]);
        this.frameContainer.setTag(null);
        this.image.setTag(null);
        this.cardLayout.setTag(null);
        this.titleContainer = (LinearLayout) bindings[3];
        this.titleContainer.setTag(null);
        this.buttonText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(final PromotionItemUiModel pModel) {
        // The model goes into the base field mItem, which executeBindings reads.
        this.mItem = pModel;
        synchronized (this) {
            dirtyFlags |= 0b0001;
        }
        // Uses the same id 31 that setVariable routes to setModel.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setModel that arrives during the bind
            // sets new bits for the next pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromotionItemUiModel pItem = mItem;
        // Covers setModel (bit 0) and invalidateAll (bit 1), so either one recomputes every value.
        final long itemDirty = localDirtyFlags & 0b0011;

        boolean buttonTextEmpty = false;
        boolean showTitle;
        int descriptionVisibility;
        String pItemDescription;
        String pItemTitle;
        String pItemImage;
        String pItemButtonText;
        boolean showButton;
        int titleVisibility;

        if (0L != itemDirty) {
            if (pItem != null) {
                pItemButtonText = pItem.getButtonText();
                showTitle = pItem.showTitle();
                pItemImage = pItem.getImageUrl();
                pItemDescription = pItem.getDescription();
                pItemTitle = pItem.getTitle();
                showButton = pItem.showButton();
            } else {
                // A null item gives null texts, hides the title container and button, and falls
                // back to the default button label.
                pItemButtonText = null;
                pItemImage = null;
                pItemDescription = null;
                pItemTitle = null;
                showButton = false;
                showTitle = false;
            }

            // TextUtils.isEmpty treats null and "" alike, so both fall back to the default label
            // below.
            buttonTextEmpty = TextUtils.isEmpty(pItemButtonText);
            // Description and title are tested for null only, so an empty string still counts as
            // present and keeps its view visible.
            final boolean descriptionMissing = pItemDescription == null;
            final boolean titleMissing = pItemTitle == null;

            if (0L != itemDirty) {
                localDirtyFlags |= buttonTextEmpty ? 0b1000 : 0b0100;
            }

            if (0L != (localDirtyFlags & 0b0011)) {
                localDirtyFlags |= descriptionMissing ? 0b10000000 : 0b01000000;
            }

            if (0L != (localDirtyFlags & 0b0011)) {
                localDirtyFlags |= titleMissing ? 0b100000 : 0b010000;
            }

            // A missing description uses INVISIBLE so its space is kept, while a missing title
            // uses GONE and collapses.
            descriptionVisibility = (descriptionMissing ? View.INVISIBLE : View.VISIBLE);
            titleVisibility = (titleMissing ? View.GONE : View.VISIBLE);
        } else {
            // These placeholders never reach the views, because every write below needs the same
            // 0b0011 mask.
            pItemDescription = null;
            pItemButtonText = null;
            pItemImage = null;
            pItemTitle = null;
            titleVisibility = 0;
            descriptionVisibility = 0;
            showButton = false;
            showTitle = false;
        }

        final long bindDirty = localDirtyFlags & 0b0011;
        if (0L != bindDirty) {
            // Without a button text the button falls back to the default label.
            if (buttonTextEmpty) {
                // The string is looked up through the buttonText view's resources. Any view in this
                // layout would give the same value.
                pItemButtonText = this.buttonText.getResources().getString(R.string.more_info);
            }
        } else {
            pItemButtonText = null;
        }

        // For example, title "Sale", a null description, an empty button text and showButton true
        // give "Sale" visible, descriptionText INVISIBLE, and a visible buttonText holding the
        // more_info string.
        if (0L != bindDirty) {
            ViewBindings.bindSectionImage(this.image, pItemImage, Boolean.TRUE, null, null);
            // titleContainer follows showTitle, and buttonText follows showButton.
            ViewBindingAdapter.setVisible(this.titleContainer, showTitle);
            TextViewBindingAdapter.setText(this.buttonText, pItemButtonText);
            ViewBindingAdapter.setVisible(this.buttonText, showButton);
            TextViewBindingAdapter.setText(this.descriptionText, pItemDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.titleText, pItemTitle);
            this.titleText.setVisibility(titleVisibility);
        }

        // Only a full invalidation applies clipping, because the value passed is constant and
        // needs setting just once.
        if (0L != (localDirtyFlags & 0b0010)) {
            ViewBindingAdapter.setClipToOutline(this.cardLayout, true);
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
            // Bit 1 lies in the 0b0011 mask and also alone drives the clip step, so a full
            // invalidation rebinds everything.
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
        // Only id 31 is accepted; any other id returns false without changing state.
        if (31 == variableId) {
            setModel((PromotionItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
