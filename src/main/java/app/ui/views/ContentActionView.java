/*
 * Toggle button view that shows one content action from a ContentActionUiModel. The constructor
 * inflates the layout, gives the root a fixed width from resources and routes taps through
 * ContentActionClickAction to the model's onClick. Setting a model registers a callback through
 * which the action reports start, success and error. Start flips the selection and disables the
 * button, success enables it again, and error flips the selection back and makes the button
 * visible. updateSelection draws the selected state as the divider's scale and the icon's tint.
 */
package app.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ContentActionBinding;
import app.livedata.DimensionUtils;
import kotlin.Lazy;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentActionView extends FrameLayout {
    public final ContentActionBinding binding;
    public final Lazy buttonHeightLazy;
    public final Lazy buttonTranslationYLazy;
    /**
     * Current model, null until set; the click action reads it when tapped.
     */
    public ContentActionUiModel contentActionUiModel;

    // The attribute set is not forwarded; bit 4 of defaultsMask selects the default style attribute.
    public ContentActionView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root gets no layout params from the XML;
        // they are set below before the root is added.
        ContentActionBinding inflated = (ContentActionBinding) DataBindingUtil.inflate(inflater, R.layout.view_content_action, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        this.binding = inflated;
        this.buttonHeightLazy = DimensionUtils.createDimensionLazy(this, R.dimen.content_action_item_size);
        this.buttonTranslationYLazy = DimensionUtils.createDimensionLazy(this, R.dimen.content_action_translation_y);
        View $this$apply = this.binding.getRoot();
        // The width is the content_action_item_size dimension, and -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT for the height.
        $this$apply.setLayoutParams(new FrameLayout.LayoutParams(getButtonHeight(), -2));
        addView($this$apply);
        DimensionUtils.setOnClickAction(this, new ContentActionClickAction($this$apply, this));
    }

    private final int getButtonHeight() {
        return ((Number) this.buttonHeightLazy.getValue()).intValue();
    }

    private final int getButtonTranslationY() {
        return ((Number) this.buttonTranslationYLazy.getValue()).intValue();
    }

    public final ContentActionUiModel getContentActionUiModel() {
        return this.contentActionUiModel;
    }

    public final void setContentActionUiModel(final ContentActionUiModel uiModel) {
        this.contentActionUiModel = uiModel;
        if (uiModel != null) {
            uiModel.setContentActionCallback(new ContentActionUiModel.ContentActionCallback() {
                @Override
                public void onError() {
                    ContentActionView this$0 = ContentActionView.this;
                    ViewDataBinding $this$apply = this$0.binding;
                    ContentActionUiModel contentActionUiModel = uiModel;
                    // Undoes the flip made in onStart and restores the previous selection.
                    contentActionUiModel.setSelected(!contentActionUiModel.isSelected());
                    this$0.binding.getRoot().setEnabled(true);
                    this$0.updateSelection(true);
                    View view = $this$apply.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "root");
                    // Shows the root again in case onStart hid it on deselection.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStart() {
                    ContentActionView this$0 = ContentActionView.this;
                    ViewDataBinding $this$apply = this$0.binding;
                    ContentActionUiModel contentActionUiModel = uiModel;
                    ContentActionUiModel lastSelectedContent = uiModel;
                    // Flips the selection before the result is known; onError flips it back.
                    contentActionUiModel.setSelected(!contentActionUiModel.isSelected());
                    // Disabled so further taps are ignored until onSuccess or onError.
                    this$0.binding.getRoot().setEnabled(false);
                    this$0.updateSelection(true);
                    // Hides the root only when the model asks for it and the flip has just made
                    // the model unselected.
                    if ((lastSelectedContent != null ? lastSelectedContent.getShouldHideOnDeselected() : false) && !contentActionUiModel.isSelected()) {
                        View view = $this$apply.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "root");
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess() {
                    ContentActionView.this.binding.getRoot().setEnabled(true);
                }
            });
        }
        // The callback is registered before binding. A null model clears the binding, and any
        // callback stays on the previous model.
        this.binding.setContentAction(uiModel);
        this.binding.executePendingBindings();
        // Applies the new model's state at once, without animation.
        updateSelection(false);
    }

    public final void updateSelection(boolean animate) {
        ContentActionBinding $this$applyAnimation = this.binding;
        ContentActionUiModel contentActionUiModel = getContentActionUiModel();
        int i = 0;
        if (contentActionUiModel != null && contentActionUiModel.isSelected()) {
            i = 1;
        }
        // When selected, the divider is shown at full size; otherwise it is scaled to zero, which
        // hides it.
        float scale = i != 0 ? 1.0f : 0.0f;
        // Selected tints the icon with the literal colour int -1, unselected with colorPrimary.
        int colorRes = i != 0 ? -1 : getContext().getColor(R.color.colorPrimary);
        // 150 ms when animated; 0 applies the change instantly.
        long duration = animate ? 150 : 0;
        $this$applyAnimation.dividerView.animate().scaleY(scale).scaleX(scale).setDuration(duration);
        $this$applyAnimation.iconView.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN);
    }
}
