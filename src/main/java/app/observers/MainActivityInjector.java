/*
 * Injection entry that fills a MainActivity's fields from the component.
 */
package app.observers;

import lv.lmt.straume.mobile.activity.MainActivity;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity activity);
}
