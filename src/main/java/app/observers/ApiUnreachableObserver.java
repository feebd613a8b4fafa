/*
 * Hides the main activity's root frame through DimensionUtils once a status of 200 arrives; null
 * and any other value leave the frame untouched.
 */
package app.observers;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class ApiUnreachableObserver<T> implements Observer {
  public final MainActivity activity;

  public ApiUnreachableObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    if (it != null && ((Number) it).intValue() == 200) {
      FrameLayout container = this.activity.getBinding().rootFrame;
      DimensionUtils.hide(container);
    }

  }
}
