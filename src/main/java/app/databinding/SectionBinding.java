/*
 * Binds a section screen layout inherited from NoConnectionBinding2 that has no data variables.
 * The only value it binds is a local string, from which it derives the text of textView and the
 * visibility of refreshLayout. invalidateAll sets bit 2, and the next executeBindings pass applies
 * both.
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
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SectionBinding extends NoConnectionBinding2 {

    /**
     * Slots 3 and 4 of the 5-slot bindings array hold the title icon and the RecyclerView, which
     * have no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_icon_iv, 3);
        sViewsWithIds.put(R.id.section_rv, 4);
    }

    public SectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order must match NoConnectionBinding2's constructor; 0 observable fields are
        // tracked.
        super(bindingComponent, root, 0
                ,(ConstraintLayout) bindings[0]
                ,(RecyclerView) bindings[4]
                ,(ConstraintLayout) bindings[1]
                ,(ImageView) bindings[3]
                ,(TextView) bindings[2]
        );
        ((View) this.scrollTitle).setTag(null);
        ((View) this.refreshLayout).setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nullableString = null;
        int __d = 0;

        long dataBindingBooleanZeromCLong3 = dirtyFlags & 3;
        if (dataBindingBooleanZeromCLong3 != 0) {
            // TextUtils.isEmpty treats null and "" alike; either leaves __d at GONE, and any other
            // text keeps it at 0, which is VISIBLE.
            boolean stringNullableStringIsEmpty = TextUtils.isEmpty(nullableString);
            if (dataBindingBooleanZeromCLong3 != 0) {
                if (stringNullableStringIsEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (stringNullableStringIsEmpty) {
                __d = View.GONE;
            }
        }

        // Both views update together whenever either input bit is set.
        if ((dirtyFlags & 3) != 0) {
            ((View) refreshLayout).setVisibility(__d);
            TextViewBindingAdapter.setText(textView, nullableString);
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which is inside mask 3, so the next pass updates
            // both views.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int eventId, final Object tobj, int fieldId) {
        // Nothing is registered for observation, so field changes never need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
