/*
 * Binds a carousel layout of a title, a view pager and a tab layout to the TabsBinding fields,
 * with no data variables to apply. The public constructor has mapBindings collect the root and
 * three id-marked views, and the private constructor passes them to the parent in pager, tabs,
 * title order, which differs from their slot order. The dirty flag only tracks a pending rebind:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lv.lmt.lmtapplication.R;

public class CarouselBinding extends TabsBinding {

    /**
     * Slot numbers in the mapBindings array; the root takes slot 0, so the array length is 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title_tv, 1);
        VIEW_IDS.put(R.id.carousel_layout_pager, 2);
        VIEW_IDS.put(R.id.pager_tab_layout, 3);
    }


    public long dirtyFlags = -1;

    public CarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private CarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 hold the pager, the tab layout and the title, matching the parent
        // constructor's argument order.
        super(bindingComponent, root, 0, (ViewPager) bindings[2], (TabLayout) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets code that holds only the root view look this binding up again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
