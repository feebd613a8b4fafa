/*
 * Binds a title string to a header with an icon and a label above a menu list. setTitle stores the
 * string and sets bit 0x1, invalidateAll sets bit 0x2, and either one requests a rebind.
 * executeBindings snapshots and clears mDirtyFlags under the lock. It then sets the label text and
 * one shared visibility value for both the icon and the label.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;

public class TitleMenuBinding extends TitleImageListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title container and the menu list go into slots 3 and 4 by id; slots 1 and 2 hold
        // the label and the icon, and slot 0 holds the root.
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.menu_rv, 4);
    }

    public TitleMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TitleMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.iconImageView.setTag(null);
        this.labelTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full pass also rewrites the title views.
                mDirtyFlags = 0x2L;
        }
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
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 29 matches setVariable, so setVariable(29, "News") ends up here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setTitle call during the pass
            // gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Starts at 0, which equals View.VISIBLE, so a non-empty title leaves both views visible.
        int androidxDatabindingViewDataBindingSafeUnboxTitleLabelViewVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty is true for both null and "", so setTitle(null) and setTitle("")
            // both give GONE, while "News" keeps 0.
            boolean titleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the image and the title are hidden while there is no title
            if (titleEmpty) {
                androidxDatabindingViewDataBindingSafeUnboxTitleLabelViewVISIBLEGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon and the label take the same value, so they are shown or hidden together.
            this.iconImageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTitleLabelViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.labelTextView, title);
            this.labelTextView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTitleLabelViewVISIBLEGONE);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 29 is accepted; other ids return false and the title stays as it was. For id 29,
        // a value that is not a String fails the cast with a ClassCastException.
        if (29 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
