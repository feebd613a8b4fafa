package app.observers;

import androidx.lifecycle.Observer;

import lv.lmt.straume.mobile.activity.MainActivity;

public final class ChromeVisibilityObserver<T> implements Observer {
  public final MainActivity activity;

  public ChromeVisibilityObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    if (value != null) {
      boolean visible = (Boolean) value;
      // Shows or hides the no-connection banner from a Boolean. Null leaves it unchanged.
      activity.getBinding().noConnectionView.setBannerVisible(visible);
    }
  }
}
