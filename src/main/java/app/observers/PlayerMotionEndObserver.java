/*
 * Forwards each unhandled motion event from an Event wrapper to the player's tap overlay as the
 * continuation of a seek gesture. Null events, and events whose content was already taken, are
 * ignored.
 */
package app.observers;

import android.view.MotionEvent;

import androidx.lifecycle.Observer;

import app.databinding.PlayerLayoutBinding;
import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerMotionEndObserver implements Observer {
  public final PlayerActivity activity;

  public PlayerMotionEndObserver(PlayerActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onChanged(Object it) {
    Event event = (Event)it;
    if (event != null) {
      Object content;
      if ((content = event.getContentIfNotHandled()) != null) {
        MotionEvent motionEvent = (MotionEvent)content;
        PlayerLayoutBinding binding = this.activity.binding;
        // This pairs with PlayerMotionStartObserver, which calls startSeek on the same overlay.
        binding.tapOverlayView.extendSeek(motionEvent);
      }
    }
  }
}
