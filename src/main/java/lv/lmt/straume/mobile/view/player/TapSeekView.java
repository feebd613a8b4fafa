/*
 * One half of a double-tap seek overlay. startSeek reports a first 10 seconds at once, shows the
 * label and triangles and fades the view in. Each further ACTION_DOWN passed to extendSeek adds 10
 * seconds and restarts the ripple. onDraw grows the ripple every frame until it reaches the view
 * width, then calls finishSeek. finishSeek reports the seconds not yet sent, signals the end,
 * resets the state and fades out. seekSeconds and the ripple fields are the state these methods
 * share.
 */
package lv.lmt.straume.mobile.view.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.SeekTriangleBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import player.ui.TapSeekLayoutListener;

import lv.lmt.lmtapplication.R;

import app.livedata.DimensionUtils;

public final class TapSeekView extends FrameLayout {
    /**
     * Ripple centre in view coordinates; onDraw draws the ripple only while both are above 0.
     */
    public float rippleX;
    public float rippleY;
    /**
     * Radius added per frame: slowGrowth below 28% of the width, fastGrowth after that.
     */
    public float slowGrowth;
    public float fastGrowth;
    public float rippleRadius;
    /**
     * Seconds counted for the current seek, 0 when idle.
     */
    public int seekSeconds;
    /**
     * Set to true on right hand side
     */
    public boolean forward;
    public Function0<Unit> onTapStart;
    public SeekListener delegate;
    public final Lazy seekIndicatorMarginEndDimen = DimensionUtils.getDimensionPixelSize(this, R.dimen.seek_indicator_margin_end);
    /**
     * Screen position subtracted from raw touch coordinates in setRipplePosition.
     */
    public final int[] location = new int[2];
    /**
     * Filled with paint and then used as the clip region for the ripple in onDraw.
     */
    public final Path clipPath = new Path();
    public final Paint paint;
    public final Paint ripplePaint;
    public TextView seekLabel;
    public SeekTriangleView triangles;

    public TapSeekView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.white_alpha20));
        this.paint = paint;
        Paint ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setDither(true);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(context.getColor(R.color.white_alpha20));
        this.ripplePaint = ripplePaint;
        // Starts fully transparent; startSeek fades it in and finishSeek fades it out.
        setAlpha(0.0F);
        // FrameLayout skips onDraw by default, and the ripple depends on it.
        setWillNotDraw(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new TapSeekLayoutListener(this, this));
        LayoutInflater inflater = LayoutInflater.from(context);
        // The indicator is inflated without a parent and then added centred, with an end margin
        // from the dimension resource.
        SeekTriangleBinding binding = (SeekTriangleBinding) DataBindingUtil.inflate(inflater, R.layout.layout_seek_indicator, null, false, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMarginEnd(getSeekIndicatorMarginEnd());
        addView(binding.getRoot(), params);
        seekLabel = binding.titleView;
        triangles = binding.seekTriangle;
    }

    public final void finishSeek(boolean seek) {
        if (seek) {
            // The first 10 seconds were already reported when the seek started.
            int seconds = seekSeconds - 10;
            if (seconds > 0) {
                SeekListener delegate = getDelegate();
                if (delegate != null) {
                    delegate.onSeek(seconds * 1000L, getSeekDirection());
                }
            }
            // onSeekFinished is sent even when there were no extra seconds to report.
            SeekListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onSeekFinished();
            }
        }
        seekSeconds = 0;
        // Zeroing the centre stops the ripple branch in onDraw.
        rippleX = 0.0F;
        rippleY = 0.0F;
        TextView seekLabel = this.seekLabel;
        if (seekLabel != null) {
            DimensionUtils.gone(seekLabel);
        }
        SeekTriangleView triangles = this.triangles;
        if (triangles != null) {
            // The flag is set before cancel(), which notifies the animator listeners, so it is
            // already true when they run.
            triangles.cancelled = true;
            triangles.animations.cancel();
        }
        SeekTriangleView triangles1 = this.triangles;
        if (triangles1 != null) {
            DimensionUtils.gone(triangles1);
        }
        // Fades out over 150 ms; the view stays laid out with alpha 0.
        animate().alpha(0.0F).setDuration(150L);
    }

    public final void setRipplePosition(MotionEvent event) {
        // For the mirrored forward view the difference is negative and the sign flip makes it a
        // positive local x. Example: location[0] 1080 and rawX 900 give 180.
        float correctedX = (event.getRawX() - location[0]) * (forward ? -1 : 1);
        float y = event.getRawY() - location[1];
        rippleX = correctedX;
        rippleY = y;
        // Resetting the radius to 1 restarts the ripple growth, and invalidate starts the draw
        // loop.
        rippleRadius = 1.0F;
        invalidate();
    }

    public final void startSeek(MotionEvent event) {
        Function0<Unit> onTapStart = this.onTapStart;
        if (onTapStart != null) {
            onTapStart.invoke();
        }
        setRipplePosition(event);
        // The first tap counts as 10 seconds and is reported below at once; later seconds wait for
        // finishSeek.
        seekSeconds = 10;
        View seekLabel = this.seekLabel;
        if (seekLabel != null) {
            seekLabel.setVisibility(View.VISIBLE);
        }
        TextView seekLabel1 = this.seekLabel;
        if (seekLabel1 != null) {
            seekLabel1.setText(getContext().getString(R.string.tap_seek_seconds, Integer.valueOf(seekSeconds)));
        }
        View triangles = this.triangles;
        if (triangles != null) {
            triangles.setVisibility(View.VISIBLE);
        }
        SeekTriangleView triangles1 = this.triangles;
        if (triangles1 != null) {
            triangles1.restart();
        }
        SeekListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onSeek(seekSeconds * 1000L, getSeekDirection());
        }
        animate().alpha(1.0F).setDuration(150L);
    }

    private SeekDirection getSeekDirection() {
        return forward ? SeekDirection.FORWARD : SeekDirection.BACK;
    }

    private int getSeekIndicatorMarginEnd() {
        return ((Number) seekIndicatorMarginEndDimen.getValue()).intValue();
    }

    public final void extendSeek(MotionEvent event) {
        // Only ACTION_DOWN counts, so move and up events of the same tap add nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setRipplePosition(event);
            // Not reported to the delegate here; the total minus the first 10 seconds is sent by
            // finishSeek.
            seekSeconds += 10;
            TextView seekLabel = this.seekLabel;
            if (seekLabel != null) {
                seekLabel.setText(getContext().getString(R.string.tap_seek_seconds, Integer.valueOf(seekSeconds)));
            }
        }
    }

    public final SeekListener getDelegate() {
        return delegate;
    }

    public final Function0<Unit> getOnTapStart() {
        return onTapStart;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn before clipping, and the ripple after it is cut to the same
        // path.
        canvas.drawPath(clipPath, paint);
        canvas.clipPath(clipPath);
        // Grow the ripple until it covers the view, then finish the seek.
        if (rippleX > 0.0F && rippleY > 0.0F) {
            if (rippleRadius < getWidth()) {
                canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
                // Example: width 500 uses slowGrowth until the radius reaches 140 and fastGrowth
                // after that.
                float growth = rippleRadius < getWidth() * 0.28F ? slowGrowth : fastGrowth;
                rippleRadius += growth;
                // Invalidating on each frame keeps onDraw running until the radius reaches the
                // width.
                invalidate();
            } else {
                // finishSeek zeroes rippleX and rippleY, so the next frame skips this branch.
                finishSeek(true);
            }
        }
    }

    public final void setDelegate(SeekListener delegate) {
        this.delegate = delegate;
    }

    public final void setOnTapStart(Function0<Unit> onTapStart) {
        this.onTapStart = onTapStart;
    }

    /**
     * Gets the seek amount in milliseconds with its direction, then onSeekFinished once the ripple
     * completes.
     */
    public interface SeekListener {
        void onSeekFinished();

        void onSeek(long seekMillis, SeekDirection direction);
    }
}
