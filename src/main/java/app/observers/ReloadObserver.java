/*
 * Restarts the app on each unhandled reload event. The payload's value is ignored; it only has to
 * be non-null.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;

import lv.lmt.straume.mobile.activity.MainActivity;

public final class ReloadObserver<T> implements Observer {
   public final MainActivity activity;

   public ReloadObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            MainActivity.restartApp(this.activity);
         }
      }
   }
}
