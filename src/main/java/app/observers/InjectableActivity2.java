/*
 * Runs dependency injection for the main activity at most once per instance: the constructor
 * registers a context-available callback, and injectIfNeeded sets a flag before calling the
 * generated component's injector.
 */
package app.observers;

import lv.lmt.straume.mobile.activity.MainActivity;

public abstract class InjectableActivity2 extends BaseActivity {

    public boolean injected2 = false;

    public InjectableActivity2() {
        addOnContextAvailableListener(new InjectionCallback(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected2) {
            injected2 = true;
            ((MainActivityInjector)generatedComponent()).injectMainActivity((MainActivity)this);
        }
    }
}
