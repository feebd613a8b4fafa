/*
 * Runnable that sets the weight of a ProgressView's bar and shows the view only when the weight is
 * non-zero and not NaN.
 */
package app.ui.views;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.view.ProgressView;

public final class ProgressViewUpdater implements Runnable {
    public final ProgressView $receiver;
    public final float weight;

    public ProgressViewUpdater(ProgressView progressView, float f) {
        this.$receiver = progressView;
        this.weight = f;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams lParams = this.$receiver.binding.progressBar.getLayoutParams();
        // Width and height are kept and only the weight changes, for example to 0.4.
        this.$receiver.binding.progressBar.setLayoutParams(new LinearLayout.LayoutParams(lParams.width, lParams.height, this.weight));
        // The comparison alone treats NaN as non-zero, so the NaN check is what hides the view for
        // NaN; negative weights keep it visible.
        DimensionUtils.setVisible(this.$receiver, ((this.weight > 0.0f ? 1 : (this.weight == 0.0f ? 0 : -1)) == 0) ^ true ? !Float.isNaN(this.weight) : false);
    }
}
