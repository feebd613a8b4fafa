package app.observers;

import androidx.lifecycle.Observer;

import event.Event;

import lv.lmt.straume.mobile.activity.MainActivity;

/**
 * Passes each unhandled error event of the main view model to the app status view model, whose
 * error observer shows it. A null event or null content is ignored, and any content other than a
 * Throwable fails the cast.
 */
public final class MainErrorObserver<T> implements Observer {
   public final MainActivity activity;

   public MainErrorObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            Throwable error = (Throwable) content;
            this.activity.getAppStatusViewModel().postError(error);
         }
      }
   }
}
