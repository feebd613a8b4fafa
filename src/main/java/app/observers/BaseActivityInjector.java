/*
 * Injection entry that fills a BaseActivity's fields; InjectableActivity calls it once per
 * activity.
 */
package app.observers;

public interface BaseActivityInjector {
  void injectBaseActivity(BaseActivity activity);
}
