package transport;

import android.text.Layout;
import android.widget.TextView;

import app.databinding.ExpandableTextBinding;
import app.livedata.DimensionUtils;

/**
 * Posted after collapsed text is set: once the text view has laid the text out in its three lines,
 * the expand toggle is shown when those lines do not hold the whole text.
 */
public final class TextPostRunnable implements Runnable {
    public final ExpandableTextBinding binding;
    public final String text;

    public TextPostRunnable(ExpandableTextBinding binding, String text) {
        this.binding = binding;
        this.text = text;
    }

    @Override
    public void run() {
        TextView textView = this.binding.expandableText;
        Layout layout = textView.getLayout();
        if (layout == null) {
            return;
        }
        int lastLine = layout.getLineCount() - 1;
        if (layout.getLineCount() > textView.getMaxLines() || layout.getEllipsisCount(lastLine) > 0
                || layout.getLineEnd(lastLine) < this.text.length()) {
            DimensionUtils.show(this.binding.expandToggleLl);
        }
    }
}
