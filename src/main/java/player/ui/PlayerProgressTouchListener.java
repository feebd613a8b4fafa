/*
 * Touch handler for the player progress bar that runs in one of two modes, chosen by the
 * constructor. Mode 0 forwards events to progressTrack, except that touches over the current or
 * total time labels are forwarded only while a drag is under way. Mode 1 handles the track: down
 * starts a drag with a seek preview and an enlarged button, move updates the preview, up computes
 * a position and calls the view's onSeekToAction, and cancel ends the drag without seeking. Both
 * modes consume every event.
 */
package player.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.databinding.PlayerProgressBinding;
import kotlin.jvm.functions.Function2;
import app.livedata.DimensionUtils;
import kotlin.Unit;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;
import lv.lmt.straume.mobile.view.player.SeekDirection;
import kotlin.ranges.RangesKt;
import touch.ResetPressedRunnable;

public final class PlayerProgressTouchListener  implements View.OnTouchListener {

    public final PlayerProgressView progressView;

    public final PlayerProgressBinding binding;

    // 0: forwards touches to the progress track, 1: handles dragging on the track
    public final int mode;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
            {
                PlayerProgressView view = progressView;
                // Raw coordinates put the point in screen space rather than relative to v.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                TextView currentTimeTv = this.binding.currentTimeTv;
                if (DimensionUtils.isInside(currentTimeTv, x, y) || DimensionUtils.isInside(this.binding.totalTimeTv, x, y)) {
                    // A drag already in progress keeps receiving events over the labels, while a
                    // touch that starts on a label is not passed on.
                    if (view.dragging) {
                        this.binding.progressTrack.dispatchTouchEvent(event);
                    }
                } else {
                    this.binding.progressTrack.dispatchTouchEvent(event);
                }
                return true;
            }

            default:
            {
                PlayerProgressView view = this.progressView;
                PlayerProgressBinding listenerBinding = this.binding;
                int action = event.getAction();
                // 0 is ACTION_DOWN; getAction also carries pointer-index bits, so
                // secondary-pointer actions match no branch and are only consumed.
                if (action == 0) {
                    view.updateSeekPreview(event);
                    view.setDragging(true);

                    PlayerProgressBinding trackBinding = view.binding;

                    View bufferView = trackBinding.bufferView;
                    // This hides the buffer but keeps its layout space.
                    bufferView.setVisibility(View.INVISIBLE);

                    View progressTrackBtn = trackBinding.progressTrackBtnFl;

                    progressTrackBtn.setPressed(true);

                    // A ResetPressedRunnable for the button is posted to run 200 ms after the
                    // press.
                    progressTrackBtn.postDelayed(new ResetPressedRunnable(progressTrackBtn, 0), 200);

                    // Grows the button to 117% over 350 ms; up and cancel animate it back to 100%
                    // with the same timing.
                    trackBinding.progressTrackBtnFl.animate().scaleX(1.17f).scaleY(1.17f).setInterpolator(new DecelerateInterpolator()).setDuration(350L).start();
                } else if (action == 1) {
                    // 1 is ACTION_UP: dragging stops first, then the release point decides the
                    // seek.
                    view.setDragging(false);

                    view.binding.progressTrackBtnFl.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(350L).start();
                    PlayerProgressUiModel playerProgressUiModel = listenerBinding.progressModel;
                    // With no progress model the prior position counts as 0%, so any nonnegative
                    // release point gives FORWARD below.
                    float viewedAreaPercent = playerProgressUiModel == null ? 0.0f : playerProgressUiModel.getCurrentPositionPercentage();
                    float newAreaPercent = view.toPercent(event);
                    // With initialDuration 600, a release at 25% gives 150, while one at 110%
                    // gives 660, which is clamped to 600.
                    long seekToMs = RangesKt.coerceIn((long) (view.initialDuration * newAreaPercent / 100L), 0L, view.initialDuration);
                    Function2<Long, SeekDirection, Unit> onSeekToAction = view.getOnSeekToAction();
                    if (onSeekToAction != null) {
                        // The callback receives the position times 1000, so 150 becomes 150000,
                        // and BACK only when the release percent is below the prior one; equal
                        // percents count as FORWARD.
                        onSeekToAction.invoke(Long.valueOf(seekToMs * 1000), viewedAreaPercent > newAreaPercent ? SeekDirection.BACK : SeekDirection.FORWARD);
                    }
                } else if (action == 3) {
                    // 3 is cancel: the drag ends without a seek.
                    view.setDragging(false);
                    view.binding.progressTrackBtnFl.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(350L).start();
                } else if (action == 2) {
                    // 2 is ACTION_MOVE: only the preview follows the finger, and no seek happens
                    // before release.
                    view.updateSeekPreview(event);
                }
                return true;
            }
        }
    }

    /**
     * Both constructors take the same two arguments; only the order selects the mode, with binding
     * first giving 0 and progressView first giving 1.
     */
    public PlayerProgressTouchListener(
            PlayerProgressBinding binding,
            PlayerProgressView progressView
    ) {
        this.mode = 0;
        this.binding = binding;
        this.progressView = progressView;
    }

    public PlayerProgressTouchListener(PlayerProgressView progressView, PlayerProgressBinding binding) {
        this.mode = 1;
        this.progressView = progressView;
        this.binding = binding;
    }


}
