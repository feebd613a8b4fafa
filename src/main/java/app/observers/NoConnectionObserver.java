/*
 * Shows or hides the player's no-connection view from a plain Boolean value. Every non-null value
 * is applied, with no handled-event check.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.databinding.PlayerLayoutBinding;
import app.livedata.DimensionUtils;

import lv.lmt.straume.mobile.activity.PlayerActivity;
import lv.lmt.straume.mobile.view.NoConnectionView;

public final class NoConnectionObserver implements Observer {
   public final PlayerActivity activity;

   public NoConnectionObserver(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      // A null value leaves the view as it is.
      if (value != null) {
         boolean visible = (Boolean) value;
         PlayerLayoutBinding binding = this.activity.binding;
         NoConnectionView view = binding.noConnectionView;
         DimensionUtils.setVisible(view, visible);
      }
   }
}
