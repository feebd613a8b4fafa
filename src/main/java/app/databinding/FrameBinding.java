package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

/**
 * Binding with no variables that only exposes the container view.
 */
public class FrameBinding extends FrameBindingBase  {

    public long mDirtyFlags = -1L;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void n() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        v();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
