/*
 * Restarts the app on each unhandled error-code event unless the code is -925 or 400. For example,
 * 401 restarts the app and 400 does nothing.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;

import lv.lmt.straume.mobile.activity.MainActivity;

public final class ErrorCodeObserver<T> implements Observer {
   public final MainActivity activity;

   public ErrorCodeObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            // The payload must be a Number, or the cast fails.
            int code = ((Number) content).intValue();
            if (code != -925 && code != 400) {
               MainActivity.restartApp(this.activity);
            }
         }
      }
   }
}
