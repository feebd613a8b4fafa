/*
 * Acts on navigation events. An event with a YouTube stream id opens that video outside the app.
 * Any other event goes to the main view model together with the NavController of
 * main_nav_fragment.
 */
package app.observers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import event.Event;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class NavigationEventObserver<T> implements Observer {
   public final MainActivity activity;

   public NavigationEventObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            NavigationEvent navigationEvent = (NavigationEvent) content;
            String youtubeStreamId = navigationEvent.getYoutubeStreamId();
            if (youtubeStreamId != null) {
               Activity activity = this.activity;
               try {
                  Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("vnd.youtube:" + youtubeStreamId));
                  // This pins the intent to the YouTube app's watch activity. If that app is
                  // absent, startActivity throws ActivityNotFoundException and the catch opens the
                  // web watch URL for the same id.
                  intent.setClassName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
                  intent.putExtra("finish_on_ended", true);
                  activity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  // no YouTube app: open the video in a browser
                  activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.youtube.com/watch?v=" + youtubeStreamId)));
               }
            } else {
               MainActivity activity = this.activity;
               // The NavController is looked up from main_nav_fragment on each event;
               // Navigation.findNavController throws IllegalStateException if that view has none.
               activity.getMainViewModel().navigate(Navigation.findNavController(this.activity, R.id.main_nav_fragment),
                     navigationEvent);
            }
         }
      }
   }
}
