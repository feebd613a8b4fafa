/*
 * Forwards a touch on the player to the content actions fragment: every child of its action
 * container whose bounds contain the event's raw point is clicked, marked pressed, and has a
 * ResetPressedRunnable posted to it 200 ms later. Nothing happens when the content actions
 * fragment is not set.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.RootLayoutBinding;
import app.livedata.DimensionUtils;

import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

import touch.ResetPressedRunnable;

/** Clicks the content action under the touch point and briefly shows it as pressed. */
public final class TouchActionDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlayerControlFragment fragment;
    public final MotionEvent event;

    @Override
    public Object invoke() {
        PlayerControlFragment fragment = this.fragment;
        // contentActionsFragment's binding must be a RootLayoutBinding; another binding type makes
        // the cast below throw.
        BaseFragment f = fragment.contentActionsFragment;
        if (f != null) {
            MotionEvent event = this.event;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
            ViewGroup container = ((RootLayoutBinding) f.getBinding()).contentActionContainerLl;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container, "binding.contentActionContainerLl");
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                kotlin.jvm.internal.Intrinsics.checkNotNull(child, "getChildAt(index)");
                // Raw coordinates are relative to the screen, not the container; overlapping
                // children that both contain the point are each clicked for one event.
                if (DimensionUtils.isInside(child, (int) event.getRawX(), (int) event.getRawY())) {
                    child.performClick();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(child, "<this>");
                    child.setPressed(true);
                    child.postDelayed(new ResetPressedRunnable(child, 0), 200L);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public TouchActionDispatcher(PlayerControlFragment fragment, MotionEvent event) {
        super(0);
        this.fragment = fragment;
        this.event = event;
    }
}
