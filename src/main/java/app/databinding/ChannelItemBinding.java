/*
 * Binds a selectable channel card. setModel stores a SelectableChannelUiModel, sets bit 0x1 in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * object lock and copies the model's title, selected state and image path onto the views.
 * invalidateAll, which the constructor calls, sets bit 0x2, so the first pass binds everything and
 * also turns on outline clipping for the container. onFieldChange observes nothing, since no local
 * fields are registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

public class ChannelItemBinding extends SelectableChannelBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only selector_button_iv is looked up by id, into slot 5 of the six slots that
        // mapBindings fills.
        sViewsWithIds.put(R.id.selector_button_iv, 5);
    }

    public ChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private ChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots reach the superclass constructor in the order 0, 3, 4, 1, 2, 5. Their tags are
        // then cleared, and the root is tagged with this binding under R.id.dataBinding.
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5]);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.containerView.setTag(null);
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones start value of dirtyFlags with 0x2, so the first executeBindings
        // runs every block.
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SelectableChannelUiModel model) {
        this.model = model;
        // The model field is written before the lock. Only the flag update is guarded, which pairs
        // with the locked read-and-clear in executeBindings.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 7 is also the only id that setVariable accepts.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A setModel that arrives during the
        // pass therefore sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableChannelUiModel model = this.model;
        boolean selected = false;
        String channelBadge = null;
        String channelTitle = null;
        int channelIconVisibility = 0;
        // Mask 0x3 covers a new model (0x1) or a full invalidation (0x2). With a null model, the
        // title and image path stay null and selected stays false.
        if ((dirtyFlags & 0x3L) != 0) {
            ApiImage image = null;
            if (model != null) {
                image = model.getImage();
                selected = model.getSelected();
                channelTitle = model.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (image != null) {
                channelBadge = image.getFullPath();
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A model with selected true shows the icon; an
            // unselected or null model removes it from layout.
            if (selected) {
                channelIconVisibility = 0;
            } else {
                channelIconVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setViewSelected(this.cardView, selected);
            TextViewBindingAdapter.setText(this.titleText, channelTitle);
            this.iconView.setVisibility(channelIconVisibility);
            ViewBindings.bindSectionImage(this.imageView, channelBadge, null, Section.Layout.HORIZONTAL, null);
        }
        // Only a full invalidation reapplies clipping. After setModel alone the flags are 0x1, so
        // this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.containerView, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x2 left by the constructor.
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
        // The local field count is 0, so no observed field can ever mark this binding dirty.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 7 returns false, so the caller learns that the variable was not taken.
        if (7 == variableId) {
            setModel((SelectableChannelUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
