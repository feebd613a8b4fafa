/*
 * Builds a hand-written component chain on the app's component bases and lets Hilt's real managers
 * walk it. TestApp's ApplicationComponentManager makes a SingletonC, whose retained builder makes
 * a RetainedC; ActivityComponentManager in TestActivity then asks that for an ActivityC bound to
 * the activity. The activity's default view model factory comes from FactoryEntryPoint and
 * consults ActivityC: for a class named in getViewModelKeys a ViewModelC is built, given the
 * SavedStateHandle through its builder, and its map supplies the instance. The single test checks
 * each step of that path.
 */
package app.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import factories.FactoryEntryPoint;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import log.queue.LogQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Hilt's own managers reach components written on these bases: the activity's component comes
 * through the retained component the application's component builds, and the activity's view model
 * factory (as InjectableActivity makes it) creates a keyed view model through the view model
 * component, any other through the default factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentBasesTest.TestApp.class)
public class ComponentBasesTest {

  /**
   * Stores the SavedStateHandle it was built with, so the test can tell that the handle reached it
   * through ViewModelC.
   */
  public static class KeyedViewModel extends ViewModel {
    final SavedStateHandle handle;

    KeyedViewModel(SavedStateHandle handle) {
      this.handle = handle;
    }
  }

  /**
   * Not among ActivityC's view model keys, so its instance cannot come from ViewModelC's map.
   */
  public static class PlainViewModel extends ViewModel {}

  /**
   * Plays the view model component: the builder in ActivityC hands it the SavedStateHandle, and
   * its map turns that into a KeyedViewModel.
   */
  static class ViewModelC extends ViewModelComponentBase {
    final SavedStateHandle handle;

    ViewModelC(SavedStateHandle handle) {
      this.handle = handle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keyed by the fully qualified class name, the same form getViewModelKeys uses; each
      // provider call builds a new KeyedViewModel on the same handle.
      return Collections.singletonMap(KeyedViewModel.class.getName(), () -> new KeyedViewModel(handle));
    }
  }

  static class ActivityC extends ActivityComponentBase {
    final Activity activity;

    ActivityC(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void injectBaseActivity(app.observers.BaseActivity baseActivity) {}

    @Override
    public void injectMainActivity(lv.lmt.straume.mobile.activity.MainActivity mainActivity) {}

    @Override
    public Set<String> getViewModelKeys() {
      // Only this class name is routed to the view model component; any other class goes to the
      // fallback factory.
      return Collections.singleton(KeyedViewModel.class.getName());
    }

    @Override
    public ViewModelComponentBuilder viewModelComponentBuilder() {
      // Each call returns a new builder; savedStateHandle must be called before build, or the
      // component is built with a null handle.
      return new ViewModelComponentBuilder() {
        SavedStateHandle handle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.handle = handle;
          return this;
        }

        @Override
        public ViewModelC build() {
          return new ViewModelC(handle);
        }
      };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return null;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return null;
    }
  }

  static class RetainedC extends ActivityRetainedComponentBase {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The builder keeps the activity it is given and binds it into the ActivityC it builds,
      // which the test compares with assertSame.
      return new ActivityComponentBuilder() {
        Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityC build() {
          return new ActivityC(activity);
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Uses Hilt's generated factory to make the retained lifecycle object.
      return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
  }

  static class SingletonC extends SingletonComponentBase {
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A constructor reference serves as the builder, so each build makes a new RetainedC.
      return RetainedC::new;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return null;
    }

    @Override
    public void injectMobileApplication(lv.lmt.straume.mobile.MobileApplication application) {
    }

    @Override
    public LogQueue logQueue() {
      // The test reads this null back through EntryPoints on the application, which shows the
      // lookup reached SingletonC.
      return null;
    }
  }

  public static class TestApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * The manager takes SingletonC::new as its supplier and hands out the component built from it.
     */
    final ApplicationComponentManager componentManager = new ApplicationComponentManager(SingletonC::new);

    @Override
    public Object generatedComponent() {
      return componentManager.generatedComponent();
    }
  }

  public static class TestActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    ActivityComponentManager componentManager;

    @Override
    public Object generatedComponent() {
      // Created on first use and then reused, so repeated calls go through the one manager.
      if (componentManager == null) {
        componentManager = new ActivityComponentManager(this);
      }
      return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // EntryPoints on this activity resolves through generatedComponent to ActivityC; the factory
      // it yields gets the intent extras and the ComponentActivity default factory to fall back
      // on.
      return EntryPoints.get(this, FactoryEntryPoint.class).factoryProvider()
          .create(this, getIntent().getExtras(), super.getDefaultViewModelProviderFactory());
    }
  }

  @Test
  public void activityComponentAndViewModelsComeThroughHiltsManagers() {
    // create() runs onCreate, by which time the activity is attached to TestApp.
    TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();
    // generatedComponent goes through TestApp's SingletonC and a RetainedC to reach the ActivityC.
    ActivityC component = (ActivityC) activity.generatedComponent();
    assertSame(activity, component.activity);

    ViewModelProvider provider = new ViewModelProvider(activity);
    // A non-null handle shows the keyed view model came from ViewModelC with the SavedStateHandle
    // the factory supplied.
    assertNotNull(provider.get(KeyedViewModel.class).handle);
    assertNotNull(provider.get(PlainViewModel.class));
    // EntryPoints on the application returns SingletonC itself, whose logQueue is null.
    assertNull(EntryPoints.get(activity.getApplication(), SingletonComponentBase.class).logQueue());
  }
}
