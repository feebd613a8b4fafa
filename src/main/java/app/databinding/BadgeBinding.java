/*
 * Binds one nullable Integer count to a badge. The badge frame is shown only while the count is
 * above zero, and the text view shows the count's string form. setCount stores the value, raises a
 * dirty bit and requests a rebind. executeBindings later takes and clears the pending bits under
 * the object's lock, then updates both views in one pass. The constructor forces the first pass
 * through invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BadgeBinding extends CountBinding  {

    @NonNull
    public final FrameLayout badgeLayout;
    @NonNull
    public final TextView countTextView;

    public BadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array with no include table and no id lookup: slot 0 is the
        // badge frame and slot 1 is the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.badgeLayout = (FrameLayout) bindings[0];
        this.badgeLayout.setTag(null);
        this.countTextView = (TextView) bindings[1];
        this.countTextView.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings tests the mask 0x3, so this bit
                // alone is enough to update both views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id of the count
        if (8 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        // The flag update is locked so that a concurrent executeBindings, which reads and clears
        // the flags under the same lock, cannot lose this bit.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean countIsPositiveViewVisible = false;
        Integer count = this.count;
        String javaLangObjectCountToString = null;
        int safeUnboxCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null count into 0, so a missing count hides the badge
                    // instead of throwing on unboxing. For example, a count of 3 shows the badge
                    // with text "3". A null count gives GONE and null text. A count of -2 gives
                    // GONE, but the text still becomes "-2".
                    safeUnboxCount = ViewDataBinding.safeUnbox(count);
                if(count != null) {
                    // read count.toString()
                    javaLangObjectCountToString = count.toString();
                }

                countIsPositiveViewVisible = (safeUnboxCount) > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(countIsPositiveViewVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    this.badgeLayout.setVisibility((countIsPositiveViewVisible) ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.countTextView, javaLangObjectCountToString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
        flag 2 (0x4L): count > 0 is false
        flag 3 (0x8L): count > 0 is true
    flag mapping end*/
}
