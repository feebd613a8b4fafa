/*
 * Binds one action row, made of a layout, an icon and a label, to a ContentActionUiModel read from
 * the inherited webView field. The constructor maps three tagged views, stores itself on the root
 * view and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind. executeBindings
 * then takes and clears the dirty bits under the lock and, when bit 0x1 or 0x2 is set, pushes
 * selection, icon and text to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;

import app.binding.adapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ContentActionItemBinding extends WebViewBinding2 {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ContentActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the tagged views: slot 0 is the root layout,
        // slot 1 the icon and slot 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ContentActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.iconView = ((ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.labelView = ((TextView) bindings[2]);
        this.labelView.setTag(null);
        this.dirtyFlags = -1L;
        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // root view find this binding again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read from the superclass field on each pass, so a change to it shows up at
        // the next pass that finds bit 0x1 or 0x2 set.
        final ContentActionUiModel contentActionUiModel = (ContentActionUiModel) this.webView;
        // With a null model, both resource ids stay 0, the label stays empty and the row stays
        // unselected.
        int iconResource = 0;
        int textResource = 0;
        boolean labelSelected = false;
        String labelText = null;
        // Mask 3 covers bit 0x1 and the 0x2 bit from invalidateAll; when neither is set, the views
        // keep their current values.
        if ((flags & 3) != 0) {
            if (contentActionUiModel != null) {
                // This id is passed to getString below, which throws Resources.NotFoundException
                // when the id names no string resource, such as 0.
                textResource = contentActionUiModel.getTextResource();
                labelSelected = contentActionUiModel.isSelected();
                iconResource = contentActionUiModel.getIconResource();
                // Resolved through the root view's context, so the text follows that context's
                // locale and configuration. A null model has no text to look up.
                labelText = getRoot().getContext().getString(textResource);
            }
        }
        if ((flags & 3) != 0) {
            ViewBindings.setViewSelected(this.rootLayout, labelSelected);
            ViewBindingAdapter.setImageResource(this.iconView, iconResource);
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
