/*
 * Binds a tag chip layout to a TagUiModel and turns clicks on its container into the model's
 * onClick. setTagModel stores the model, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then
 * applies the title, the background and the click listener. A ClickDispatcher created once in the
 * constructor routes container clicks back to onClick, which reads the current model at click
 * time.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickDispatcher;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.TagUiModel;

public class TagItemBinding extends TagBinding implements ClickDispatcher.ClickListener {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    /**
     * Created once and reused; it is attached to the container only on a full rebind (bit 2).
     */
    public final View.OnClickListener clickCallback;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the value -1 at construction marks
     * everything pending.
     */
    public long dirtyFlags;

    public TagItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Three slots with no id table: slot 0 is the FrameLayout root, 1 the container and 2 the
        // title text.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 3, null, null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.container = (LinearLayout) mapBindings[1];
        this.container.setTag(null);
        this.titleText = (TextView) mapBindings[2];
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so the first executeBindings attaches a real listener; the id
        // 1 comes back as the first argument of onClick.
        this.clickCallback = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        int backgroundRes = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setTagModel call that
            // arrives during the view updates sets bit 1 again and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagUiModel tagUiModel = this.tag;
        String title = null;
        // Bits 1 and 2 both reread the model (mask 3). A null model leaves title null and
        // backgroundRes at 0.
        if ((flags & 3) != 0) {
            if (tagUiModel != null) {
                title = tagUiModel.getTitle();
                backgroundRes = tagUiModel.getBackground();
            }
        }
        // Example: right after construction flags is 2, so the listener is attached and the title
        // and background both run. A later setTagModel gives flags 1, which reruns the text and
        // background but skips the listener.
        if ((flags & 2) != 0) {
            this.container.setOnClickListener(this.clickCallback);
        }
        if ((flags & 3) != 0) {
            // Background is a drawable resource id taken from the model
            ViewGroup group = this.container;
            Context context = group.getContext();
            group.setBackground(backgroundRes != 0 ? context.getDrawable(backgroundRes) : null);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override // app.databinding.TagBinding
    public void setTagModel(@Nullable TagUiModel tagUiModel) {
        this.tag = tagUiModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 28 is the same id that setVariable matches, so observers of that property learn of the
        // change.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override // callback.ClickDispatcher.ClickListener
    public final void onClick(int i, View view) {
        // The model is read at click time, so a click before any model is set does nothing.
        TagUiModel tagUiModel = this.tag;
        boolean hasModel = tagUiModel != null;
        if (hasModel) {
            tagUiModel.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 28 is accepted; any other id is ignored and reported as unhandled with false.
        if (28 == variableId) {
            setTagModel((TagUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
