/*
 * Binds a NotificationUiModel to a card with an icon image, a title, a message and a divider view.
 * setNotification sets dirty bit 0 and invalidateAll sets bit 1. executeBindings turns on outline
 * clipping of the container only on bit 1. On either bit it binds the image, text and divider
 * visibility, showing the divider only for new notifications.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.NotificationUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class NotificationItemBinding2 extends NotificationItemBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: notification model changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only card_root is found by id, at slot 6. The other 6 slots come from layout tags.
        sparseIntArray.put(R.id.card_root, 6);
    }

    public NotificationItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 6 is the inner ConstraintLayout, 0 the CardView root, 1 the FrameLayout container,
        // 2 the icon, 5 the divider, 4 the message and 3 the title.
        super(component, view, 0, (ConstraintLayout) bindings[6], (CardView) bindings[0], (FrameLayout) bindings[1], (ImageView) bindings[2], (View) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.containerLayout.setTag(null);
        this.iconView.setTag(null);
        this.dividerView.setTag(null);
        this.messageTv.setTag(null);
        this.titleTv.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.databinding.NotificationItemBinding
    public void setNotification(NotificationUiModel notificationUiModel) {
        // The model is stored before the flag is set, so any pass that sees bit 0 also reads the
        // new model.
        this.notificationModel = notificationUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationUiModel notificationUiModel = this.notificationModel;
        long j2 = j & 3;
        // The divider visibility defaults to 0 (VISIBLE), but it is written only on passes where
        // the block below has recomputed it.
        int i = 0;
        String title;
        String subtitle;
        String imagePath;
        if (j2 != 0) {
            boolean isNew;
            ApiImage apiImage;
            if (notificationUiModel != null) {
                isNew = notificationUiModel.isNew();
                apiImage = notificationUiModel.getImage();
                title = notificationUiModel.getTitle();
                subtitle = notificationUiModel.getSubtitle();
            } else {
                isNew = false;
                subtitle = null;
                apiImage = null;
                title = null;
            }
            if (j2 != 0) {
                if (isNew) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            // The divider is GONE (8) unless the notification is new, and a null model counts as
            // not new.
            if (!isNew) {
                i = 8;
            }
            // A missing image gives a null path, which is still passed to the image binder.
            imagePath = apiImage != null ? apiImage.getFullPath() : null;
        } else {
            subtitle = null;
            imagePath = null;
            title = null;
        }
        // Clipping is set only on a full rebind, before the content is bound.
        if ((j & 2) != 0) {
            ViewBindingAdapter.setClipToOutline(this.containerLayout, true);
        }
        if ((j & 3) != 0) {
            // The icon is bound with the HORIZONTAL section layout, unlike the other bindings in
            // this package, which pass null there.
            ViewBindings.bindSectionImage(this.iconView, imagePath, Boolean.TRUE, Section.Layout.HORIZONTAL, null);
            this.dividerView.setVisibility(i);
            // messageTv shows the model's subtitle, and titleTv shows its title.
            TextViewBindingAdapter.setText(this.messageTv, subtitle);
            TextViewBindingAdapter.setText(this.titleTv, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which triggers both the clipping and the content refresh.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is handled, and any other id returns false.
        if (31 == variableId) {
            setNotification((NotificationUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
