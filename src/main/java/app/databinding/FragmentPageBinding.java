/*
 * Binds fragment_page, which has no variables. The constructor maps the root and three views by id
 * into a four-slot array and keeps the refresh layout, the content list and the empty-page frame
 * as final fields for callers to use. The dirty-bit methods only keep the ViewDataBinding
 * contract: invalidateAll sets one bit, hasPendingBindings reports it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import lv.lmt.lmtapplication.R;

/**
 * Binding for fragment_page: the refresh layout around the content list and the frame for the
 * empty page, found by id. It has no variables.
 */
public class FragmentPageBinding extends ViewDataBinding {
    /**
     * Maps the three ids to slots 1-3; slot 0 is the root, and no include table is needed, so null
     * is passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.content_rv, 2);
        sViewsWithIds.put(R.id.empty_page_content_container_fl, 3);
    }

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView contentRv;
    public final FrameLayout emptyPageContentContainerFl;

    public FragmentPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.contentRv = (RecyclerView) bindings[2];
        this.emptyPageContentContainerFl = (FrameLayout) bindings[3];
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Sets 0x1 so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // There is no included child, so only this binding's own flag counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id: no variable is applied by id.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
