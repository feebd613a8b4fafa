/*
 * Shows or hides the main activity's progress bar from a Boolean through
 * DimensionUtils.setVisible; a null value leaves the bar as it is.
 */
package app.observers;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class LoadingProgressObserver<T> implements Observer {
  public final MainActivity activity;

  public LoadingProgressObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    if (value != null) {
      boolean visible = (Boolean) value;
      ProgressBar progressBar = activity.getBinding().progressBar;

      DimensionUtils.setVisible(progressBar, visible);
    }
  }
}
