/*
 * Binds PlayerProgressUiModel values to PlayerProgressView and drives PlayerProgressTouchListener
 * with synthetic touch events to check seeking. The played and buffered fills are percent widths
 * of ConstraintLayout children, so the tests read matchConstraintPercentWidth; the model's percent
 * values 50 and 75 become 0.5 and 0.75. From ACTION_DOWN until ACTION_UP or ACTION_CANCEL, new
 * models are not bound. An ACTION_UP reports a seek position and direction to the action set with
 * setOnSeekToAction.
 */
package lv.lmt.straume.mobile.view.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;
import player.ui.PlayerProgressTouchListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerProgressViewTest {

    private final PlayerProgressView view = new PlayerProgressView(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);

    // The bound model shows both times and sizes the played and buffered fills as shares of the bar.
    @Test
    public void modelBindsTimesAndFills() {
        // The arguments are the current and total time texts, 50 percent played, 75 percent
        // buffered and a duration of 60000; the remaining values are 0.
        view.setUiModel(new PlayerProgressUiModel("0:30", "1:00", 50f, 75f, 0, 60000L, 0L, 0L));
        assertEquals("0:30", view.binding.currentTimeTv.getText().toString());
        assertEquals("1:00", view.binding.totalTimeTv.getText().toString());
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) view.binding.progressTrack.getLayoutParams())
                .matchConstraintPercentWidth, 0.001f);
        assertEquals(0.75f, ((ConstraintLayout.LayoutParams) view.binding.progressBackground.getLayoutParams())
                .matchConstraintPercentWidth, 0.001f);
        // The bound duration is kept on the view and is the base for later seeks.
        assertEquals(60000L, view.initialDuration);
    }

    // Releasing a drag seeks to the same share of the duration (clamped to it), backwards when the
    // release is left of the played position; while dragging, new models are not bound.
    @Test
    public void releasingADragSeeksToTheDraggedShare() {
        view.setUiModel(new PlayerProgressUiModel("0:30", "1:00", 50f, 0f, 0, 60000L, 0L, 0L));
        // Setting the bar edges by hand fixes the share a touch gives: x 50 on a bar from 0 to 200
        // is 0.25.
        view.minX = 0;
        view.maxX = 200;
        long[] seek = new long[1];
        SeekDirection[] direction = new SeekDirection[1];
        view.setOnSeekToAction((position, seekDirection) -> {
            seek[0] = position;
            direction[0] = seekDirection;
            return Unit.INSTANCE;
        });
        // The listener is not attached to the view; the test calls onTouch directly.
        PlayerProgressTouchListener drag = new PlayerProgressTouchListener(view, view.binding);

        drag.onTouch(view, event(MotionEvent.ACTION_DOWN, 50f));
        // This 66 percent model arrives during the drag and is ignored, so the fill stays at 0.5.
        view.setUiModel(new PlayerProgressUiModel("0:40", "1:00", 66f, 0f, 0, 60000L, 0L, 0L));
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) view.binding.progressTrack.getLayoutParams())
                .matchConstraintPercentWidth, 0.001f);
        drag.onTouch(view, event(MotionEvent.ACTION_UP, 50f));
        // Here 0.25 of 60000 is 15000, reported multiplied by 1000; it lies left of the 50 percent
        // played position, so the direction is BACK.
        assertEquals(15000L * 1000, seek[0]);
        assertEquals(SeekDirection.BACK, direction[0]);

        // No ACTION_DOWN precedes this release, yet it still seeks: x 500 gives a share of 2.5,
        // clamped to the full 60000 (times 1000), and the direction is FORWARD.
        drag.onTouch(view, event(MotionEvent.ACTION_UP, 500f));
        assertEquals(60000L * 1000, seek[0]);
        assertEquals(SeekDirection.FORWARD, direction[0]);
    }

    // A cancelled drag (the gesture taken by a parent) ends the drag without a seek: the bar binds
    // new models again.
    @Test
    public void aCancelledDragLetsTheBarFollowThePlaybackAgain() {
        view.setUiModel(new PlayerProgressUiModel("0:30", "1:00", 50f, 0f, 0, 60000L, 0L, 0L));
        PlayerProgressTouchListener drag = new PlayerProgressTouchListener(view, view.binding);

        drag.onTouch(view, event(MotionEvent.ACTION_DOWN, 50f));
        // The cancel ends the drag, so the 66 percent model below binds and the fill reads 0.66.
        drag.onTouch(view, event(MotionEvent.ACTION_CANCEL, 50f));
        view.setUiModel(new PlayerProgressUiModel("0:40", "1:00", 66f, 0f, 0, 60000L, 0L, 0L));
        assertEquals(0.66f, ((ConstraintLayout.LayoutParams) view.binding.progressTrack.getLayoutParams())
                .matchConstraintPercentWidth, 0.001f);
    }

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same and y is 0; only the action and x vary between
        // events.
        return MotionEvent.obtain(now, now, action, x, 0f, 0);
    }
}
