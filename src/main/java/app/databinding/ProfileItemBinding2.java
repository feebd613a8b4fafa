/*
 * Binds a ProfileItemUiModel to a profile row. setProfileItem sets bit 1 and invalidateAll sets
 * bit 2, and each requests a rebind. executeBindings reads the selection, title, text and image
 * from the model. It turns the selection into avatarView's visibility and a null text into a
 * hidden titleView, and sets the icon from the image path. Clipping of the picture holder is set
 * only on a full invalidation.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.adapters.ViewBindingAdapter;
import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileItemBinding2 extends ProfileItemBinding {

    /**
     * Ids for views with no binding expression, placed in slots 6 and 7 of the 8-slot bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    /**
     * Kept in this class rather than in the base class; it is the view that gets clipped to its
     * outline.
     */
    public final FrameLayout pictureHolder;

    static {
        sViewsWithIds.put(R.id.picture_holder_fl, 6);
        sViewsWithIds.put(R.id.edit_item_iv, 7);
    }

    public ProfileItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ProfileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments must follow ProfileItemBinding's constructor order, and 0
        // observable fields are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (ImageView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (FrameLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2]);
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        // Slot 1 is assigned after super() because the base class has no field for it.
        this.pictureHolder = (FrameLayout) bindings[1];
        this.pictureHolder.setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setProfileItem(ProfileItemUiModel ProfileItem) {
        // 22 is the id of the profile item variable, the same id that setVariable matches.
        profileItem = ProfileItem;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a model set during this pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileItemUiModel profileItem1 = profileItem;
        long profileItemDirty = dirtyFlags & 3;
        // Starts at 0, which is VISIBLE, and is reused: first as the text visibility, then
        // overwritten with the selection visibility.
        int visibility = 0;
        String nullableTitle;
        String nullableText;
        String imagePath;
        int textVisibility;

        if (profileItemDirty != 0) {
            boolean nullableSelected;
            ApiImage image;
            if (profileItem1 != null) {
                // read ProfileItemUiModel.isSelected()
                nullableSelected = profileItem1.isSelected();
                // read ProfileItemUiModel.getTitle()
                nullableTitle = profileItem1.getTitle();
                // read ProfileItemUiModel.getText()
                nullableText = profileItem1.getText();
                // read ProfileItemUiModel.getImage()
                image = profileItem1.getImage();
            } else {
                // A null model binds as unselected with no text or image, so avatarView and
                // titleView are both hidden.
                nullableSelected = false;
                image = null;
                nullableTitle = null;
                nullableText = null;
            }
            if (profileItemDirty != 0) {
                if (nullableSelected) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // For example, a selected item shows avatarView, while an unselected one hides it with
            // GONE.
            int selectedVisibility = nullableSelected ? View.VISIBLE : View.GONE;
            boolean textIsNull = nullableText == null;
            if ((dirtyFlags & 3) != 0) {
                if (textIsNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            imagePath = image != null ? image.getFullPath() : null;
            // visibility is still 0 at this point, so a non-null text leaves titleView visible and
            // a null text hides it.
            if (textIsNull) {
                visibility = View.GONE;
            }
            textVisibility = visibility;
            visibility = selectedVisibility;
        } else {
            textVisibility = 0;
            imagePath = null;
            nullableTitle = null;
            nullableText = null;
        }

        if ((dirtyFlags & 3) != 0) {
            this.avatarView.setVisibility(visibility);
            // titleView gets the model's text and subtitleView gets its title.
            TextViewBindingAdapter.setText(this.titleView, nullableText);
            this.titleView.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, nullableTitle);
            ViewBindings.bindSectionImage(this.iconView, imagePath, null, null, null);
        }
        // Bit 2 comes only from invalidateAll, so clipping is applied once per full invalidation
        // rather than on each item change.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setClipToOutline(this.pictureHolder, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int eventId, final Object tobj, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits with 2, which is still inside mask 3, so every
            // view is rebound.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is handled; any other id returns false.
        if (22 == variableId) {
            setProfileItem((ProfileItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
