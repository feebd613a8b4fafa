/*
 * Click listener that forwards a click to onThrottledClick only when at least intervalMillis have
 * passed since the last forwarded click.
 */
package ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime;
    public int intervalMillis;

    public ThrottledClickListener(int i, int i2) {
        // Bit 1 of i2 selects the default 500 ms interval in place of i.
        if ((i2 & 1) != 0) {
            i = 500;
        }
        this.intervalMillis = i;
    }

    public abstract void onThrottledClick(View view);

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // lastClickTime starts at 0, so the first click always passes. With 500 ms, clicks at 0,
        // 300 and 600 ms forward the first and the third.
        if (new DateTime().getMillis() - this.lastClickTime < ((long) this.intervalMillis)) {
            return;
        }
        this.lastClickTime = new DateTime().getMillis();
        onThrottledClick(v);
    }
}
