/*
 * Binding for the welcome screen layout, which has no variables. The constructor maps the root
 * ConstraintLayout and nine views found by id: a ViewPager, a TabLayout, a logo, a skip text, a
 * login container and four guidelines. It passes the nine to the base class. executeBindings only
 * clears the dirty bit that invalidateAll sets, so nothing is rebound after inflation.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class WelcomeBinding extends TabsBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot, 1 to 9, in the array that mapBindings returns, leaving slot 0
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_fragment_view_pager, 1);
        sViewsWithIds.put(R.id.logo_iv, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.action_skip_login_tv, 4);
        sViewsWithIds.put(R.id.action_login_ll, 5);
        sViewsWithIds.put(R.id.pager_tab_layout, 6);
        sViewsWithIds.put(R.id.logo_horizontal_guideline_bottom, 7);
        sViewsWithIds.put(R.id.logo_vertical_guideline, 8);
        sViewsWithIds.put(R.id.logo_horizontal_guideline_top, 9);
    }
    public long mDirtyFlags = -1L;

    public WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns ten slots: the root plus the nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, so the slots are passed out
        // of sequence; for example, the login container from slot 5 comes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The rebind requested here runs executeBindings once, after which hasPendingBindings is
        // false until invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
