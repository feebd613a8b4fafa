/*
 * Watches timestamped websocket events on a BaseActivity. When an unhandled event is
 * ActiveProfileDeleted, it sends the user to LoginActivity for profile selection, and other event
 * kinds are ignored.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.TimestampedEvent;
import lv.lmt.straume.common.api.model.ActiveProfileDeleted;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;

public final class ProfileDeletedObserver<T> implements Observer {
  public final BaseActivity activity;

  public ProfileDeletedObserver(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onChanged(Object it) {
    TimestampedEvent event = (TimestampedEvent)it;
    if (event != null) {
      Object content = event.getContentIfNotHandled();
      // The cast to WebSocketUiEvent throws if the content is of another type.
      if (content != null && (WebSocketUiEvent) content instanceof ActiveProfileDeleted) {
        this.activity.navigateToLogin();
      }
    }
  }
}
