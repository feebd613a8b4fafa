/*
 * Draws the playback progress bar and shows a preview while the user drags along it. setUiModel
 * pushes the model into the data binding, but only while dragging is false, so model updates do
 * not overwrite a drag preview. updateSeekPreview maps the touch to a clamped x through clampedX
 * and toPercent, moves the tail, head and head background there and turns the percentage into a
 * signed timestamp. minX, maxX and originX bound that mapping, and onSeekToAction is only stored
 * and exposed.
 */
package lv.lmt.straume.mobile.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.PlayerProgressBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import player.ui.ProgressLayoutListener;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.player.PlayerMillisKt;
import lv.lmt.straume.common.model.player.PositionMillis;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;

import androidx.core.math.MathUtils;

public final class PlayerProgressView extends FrameLayout {
    public PlayerProgressUiModel uiModel;
    public Function2<? super Long, ? super SeekDirection, Unit> onSeekToAction;
    public boolean dragging;
    /**
     * Total duration as of the last model applied while not dragging, or 0 if that model was null.
     */
    public long initialDuration;
    public int minX;
    public int maxX;
    public int originX;
    public final PlayerProgressBinding binding;

    public PlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (PlayerProgressBinding) DataBindingUtil.inflate(inflater, R.layout.view_player_progress, null, false, null);
        addView(binding.getRoot());
        getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this, this));
    }

    /**
     * Moves the head to the touch position and shows the timestamp for it.
     */
    public final void updateSeekPreview(MotionEvent event) {
        // Both values use the same clamping, so the timestamp and the head position always
        // describe the same point.
        float percent = toPercent(event);
        float x = clampedX(event);
        PlayerProgressBinding binding = this.binding;
        TextView timestamp = binding.timestamp;
        PlayerProgressUiModel model = this.uiModel;
        long totalDuration;
        // A missing model makes all three durations 0, so the float arithmetic below yields NaN,
        // which the long cast turns into 0.
        if (model == null) {
            totalDuration = 0L;
        } else {
            totalDuration = model.getTotalDuration();
        }
        PlayerProgressUiModel model1 = this.uiModel;
        long recordStart;
        if (model1 == null) {
            recordStart = 0L;
        } else {
            recordStart = model1.getRecordBufferStartMillis();
        }
        PlayerProgressUiModel model2 = this.uiModel;
        long recordEnd = model2 != null ? model2.getRecordBufferEndMillis() : 0L;
        float totalFloat = totalDuration;
        float totalBufferLength = totalDuration - (recordStart + recordEnd);
        // Example: total 100000, recordStart 20000, recordEnd 0 and percent 50 give (50 - 20) *
        // 100000 / 80000 * 80000 / 100 = 30000 ms.
        PositionMillis rawMillis = PositionMillis.box_impl(PositionMillis.constructor_impl((long) ((percent - recordStart / totalFloat * 100L)
                * totalFloat / totalBufferLength * totalBufferLength / 100)));
        String defaultTimestamp = getContext().getString(R.string.default_progress_timestamp);
        timestamp.setText(PlayerMillisKt.toSignedTimestamp(rawMillis, defaultTimestamp));
        // The tail's right edge, the head and its background all move to the same x so they stay
        // aligned.
        binding.tail.setRight((int) x);
        binding.head.setX(x);
        binding.headBkg.setTranslationX(x);
    }

    public final void setUiModel(PlayerProgressUiModel uiModel) {
        this.uiModel = uiModel;
        PlayerProgressBinding binding = this.binding;
        // While dragging, only the field changes and the bound views keep showing the drag
        // preview.
        if (!dragging) {
            binding.setProgress(uiModel);
            binding.executePendingBindings();
            PlayerProgressUiModel model = getUiModel();
            initialDuration = model == null ? 0L : model.getTotalDuration();
            // Deferred with post so it reads the tail's right edge after the new progress binding,
            // then places the head and its background on that edge.
            post(() -> {
                PlayerProgressBinding progressBinding = this.binding;
                float right = progressBinding.tail.getRight();
                progressBinding.headBkg.setTranslationX(right);
                progressBinding.head.setX(right);
            });
        }
    }

    public final float clampedX(MotionEvent event) {
        // Example: rawX 500, originX 100, minX 20 and maxX 300 give 400, which clamps to 300.
        return MathUtils.clamp(event.getRawX() - originX, minX, maxX);
    }

    public final float toPercent(MotionEvent event) {
        float clampedX = clampedX(event);
        int minX = this.minX;
        // Example: clampedX 160 with minX 20 and maxX 300 gives 140 / 280 * 100 = 50.
        return (clampedX - minX) / (maxX - minX) * 100L;
    }

    public final Function2<Long, SeekDirection, Unit> getOnSeekToAction() {
        return (Function2<Long, SeekDirection, Unit>) onSeekToAction;
    }

    public final PlayerProgressUiModel getUiModel() {
        return uiModel;
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public final void setOnSeekToAction(Function2<? super Long, ? super SeekDirection, Unit> onSeekToAction) {
        this.onSeekToAction = onSeekToAction;
    }
}
