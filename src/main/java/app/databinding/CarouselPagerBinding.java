/*
 * Binds a tabbed pager layout whose root is a ConstraintLayout. The constructor hands the pager
 * and tab layout to the base class and keeps the root in rootLayout. invalidateAll sets the only
 * dirty bit, and the next executeBindings passes true to ViewBindingAdapter.setClipToOutline for
 * rootLayout.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lv.lmt.lmtapplication.R;
import app.binding.adapters.ViewBindingAdapter;

public class CarouselPagerBinding extends TabPagerBaseBinding {

    /**
     * carousel_layout_pager fills slot 1 and pager_tab_layout slot 2 of the three-slot array,
     * while slot 0 is cast to the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1.
     * Any nonzero value makes hasPendingBindings report true.
     */
    public long dirtyFlags = -1;

    static {
        viewIdToIndex.put(R.id.carousel_layout_pager, 1);
        viewIdToIndex.put(R.id.pager_tab_layout, 2);
    }

    public CarouselPagerBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent,
                _root, 3, null, viewIdToIndex));
    }

    private CarouselPagerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ViewPager) bindings[1], (TabLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the clip setting is reapplied after each full
        // invalidation and by nothing else.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.rootLayout, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
