/*
 * Maps three view ids into a four-slot bindings array and hands those views to the base
 * constructor. It has no variables, so its only state is one dirty flag that invalidateAll raises
 * and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import lv.lmt.lmtapplication.R;

/**
 * Binding for view_limit_reached_countdown, as LimitReachedCountdownView reads it (a
 * LinearTextBinding): the header layout and the title and subtitle texts, found by id. It has no
 * variables.
 */
public class CountdownBinding2 extends LinearTextBinding {
    /**
     * Id-to-slot table for mapBindings: header_layout fills slot 1, subtitle_text slot 2 and
     * title_text slot 3. These slot numbers must match the indexes the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    public CountdownBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CountdownBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null goes to every base view slot this layout lacks. The title comes from slot 3 and the
        // subtitle from slot 2, following the table above.
        super(bindingComponent, root, 0, null, null, (LinearLayout) bindings[1], null, (TextView) bindings[3],
                null, (TextView) bindings[2]);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, so a variable set through the generic path is refused.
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
