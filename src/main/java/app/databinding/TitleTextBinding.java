/*
 * Binds one nullable String into a title text view inside a constraint layout. setText stores the
 * value in the parent's text field, raises bit 0x1 and requests a rebind. executeBindings reads
 * the value and applies it on the next pass. The first pass, forced by the constructor through
 * invalidateAll, applies it as well.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding extends TextBinding2  {

    @NonNull
    public final TextView titleTextView;

    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots without ids or includes: 0 is the root constraint layout and
        // 1 is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, matched by the 0x3 mask in executeBindings.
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
        // 29 is the variable id of the text
        if (29 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // The flag write shares the lock with executeBindings' read-and-clear, so a change
            // that lands during a pass is not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under variable id 29, the same id setVariable
        // accepts.
        notifyPropertyChanged(29);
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
        String text = this.text;

        // For example, setText("A") leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so "A" is
        // applied. A null text passes through to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
