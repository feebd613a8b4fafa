package app.binding.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The binding adapters for plain view state that the binding classes call (under the names
 * ViewBindingAdapter, ViewAdapters and ViewStateBindings in several packages).
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Shown when true, gone (taking no space) when false. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Clips the view's content to its outline (the rounded background of cards and frames). */
    public static void setClipToOutline(View view, boolean clip) {
        view.setClipToOutline(clip);
    }

    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** The restriction's message (a string resource), no text without one. */
    public static void setRestriction(TextView textView, Integer restriction) {
        textView.setText(restriction == null ? null : textView.getResources().getText(restriction));
    }

    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /** The same padding at the start and at the end; top and bottom stay. */
    public static void setSidePadding(View view, float padding) {
        view.setPaddingRelative((int) padding, view.getPaddingTop(), (int) padding, view.getPaddingBottom());
    }

    public static void setApplyInsets(View view, boolean apply) {
        view.setFitsSystemWindows(apply);
    }

    /** A click on the view runs the binding's handler. */
    public static void setOnClick(View view, Runnable handler) {
        view.setOnClickListener(v -> handler.run());
    }

    public static void bindClick(View view, Runnable handler) {
        view.setOnClickListener(v -> handler.run());
    }
}
