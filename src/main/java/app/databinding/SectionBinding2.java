/*
 * Binds a list section whose label drives both the title text and whether the content layout is
 * shown. setLabel stores the label in the inherited field, sets a dirty bit and requests a rebind.
 * executeBindings then shows the content layout only for a non-empty label and writes the label
 * into the title. The title icon and the RecyclerView are mapped by id only and get no bindings
 * here.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SectionBinding2 extends BaseListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // These two views have ids but no expressions, so they get slots 3 and 4 after the three
        // bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_icon_iv, 3);
        sViewsWithIds.put(R.id.section_rv, 4);
    }

    /**
     * Bit 0x1 means setLabel ran and 0x2 means full invalidation. It is -1 until the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public SectionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the content layout, 2 the title, 3 the icon and 4 the
        // RecyclerView, in the order the superclass constructor expects.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[4],
                (ConstraintLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 satisfies the 0x3 mask, so the visibility and the title are reapplied.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the visibility and the title come from the same label.
        String label = this.label;
        boolean visible = false;
        int viewVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: null or an empty string leaves visible false and gives View.GONE; any
            // non-empty label gives View.VISIBLE.
            if (label != null) {
                // read !TextUtils.isEmpty(label)
                visible = !TextUtils.isEmpty(label);
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visible) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read visible ? View.VISIBLE : View.GONE
                viewVisibility = visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the content layout is hidden; the title still receives the label, null
            // included.
            this.contentLayout.setVisibility(viewVisibility);
            TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 29 is the id that setVariable maps to setLabel.
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
