/*
 * Slides the new-pack banner in or out in answer to a Boolean event. Both animations move the root
 * layout by the view's full height over 100 ms.
 */
package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import event.Event;
import app.livedata.DimensionUtils;

import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.view.NewPackAddedView;

public final class NewPackAddedObserver<T> implements Observer {
   public final MainActivity activity;

   public NewPackAddedObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            boolean show = (Boolean) content;
            NewPackAddedView view = this.activity.getBinding().newPackView;
            // The requested state is compared with the current visibility, so a repeated true or
            // false event starts no animation.
            if (show && view.getVisibility() != View.VISIBLE) {
               // slide the banner in from above
               view.binding.rootLayout.setTranslationY(-(float) view.getHeight());
               DimensionUtils.show(view);
               view.binding.rootLayout.animate().translationY(0.0F).setDuration(100L);
            } else if (!show && view.getVisibility() == View.VISIBLE) {
               // The banner moves up by its full height over 100 ms. The end action runs only after
               // that animation ends.
               view.binding.rootLayout.animate().translationY(-(float) view.getHeight()).setDuration(100L)
                     .withEndAction(() -> view.setVisibility(View.GONE));
            }
         }
      }
   }
}
