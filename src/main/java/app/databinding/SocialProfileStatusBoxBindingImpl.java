package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;
import lv.lmt.lmtapplication.R;

/**
 * Binding for rv_item_social_profile_status_box: the box shows the model's title (the account's
 * name or address) on its background, and the icon (found by id) the model's icon resource.
 * Dirty bits: 0x1 the model was set, 0x2 a full rebind.
 */
public class SocialProfileStatusBoxBindingImpl extends SocialProfileStatusBoxBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    public SocialProfileStatusBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SocialProfileStatusBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable SocialProfileStatusBoxUiModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the model's property id, as in the other bindings with a model.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setModel((SocialProfileStatusBoxUiModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialProfileStatusBoxUiModel model = this.model;
        Integer iconResource = model != null ? model.getIconResource() : null;
        Integer background = model != null ? model.getBackground() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            titleText.setText(model != null ? model.title() : null);
            if (background != null) {
                getRoot().setBackgroundResource(background);
            }
        }
        // Without a model or an icon resource the view keeps whatever image it had.
        if ((dirtyFlags & 0x3L) != 0 && iconResource != null) {
            ViewBindingAdapter.setImageResource(this.icon, iconResource);
        }
    }

    // dirty flags: 0x1 = model, 0x2 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
