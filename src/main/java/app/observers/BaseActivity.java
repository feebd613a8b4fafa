/*
 * Base for the app's activities. It wraps the base context for localization and lazily resolves
 * two activity-scoped view models through the factory that InjectableActivity supplies. In
 * onCreate it wires observers for network handle changes, API status and websocket events. Error
 * dialogs go through showErrorDialog, which refuses while any DialogFragment is attached, and
 * loading sources are cleared on every stop.
 */
package app.observers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelLazy;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.injection.NetworkStatusLiveData;
import app.navigation.NavigationHelper;
import app.ui.ErrorDialogFragment;
import app.ui.ErrorDialogFragment2;
import i18n.LocaleHolder;
import i18n.LocalizationData;
import l10n.LocalizedContextWrapper;
import l10n.LocalizedResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.viewmodel.BaseActivityViewModel;

public abstract class BaseActivity extends InjectableActivity {
  /**
   * Resolved on the first getValue from this activity's ViewModelStore using
   * getDefaultViewModelProviderFactory, so the injected factory from InjectableActivity builds it;
   * later calls return the same instance.
   */
  public final Lazy appStatusViewModelDelegate =
      new ViewModelLazy<AppStatusViewModel>(
        Reflection.getOrCreateKotlinClass(AppStatusViewModel.class),
        new Function0() {
          @Override
          public Object invoke() {
            ViewModelStore viewModelStore = getViewModelStore();
            return viewModelStore;
          }
        },
        new Function0() {
          @Override
          public Object invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
            return defaultViewModelProviderFactory;
          }
        });
  /**
   * Same lazy pattern for BaseActivityViewModel, using the same store and factory.
   */
  public final Lazy baseViewModelDelegate =
      new ViewModelLazy<BaseActivityViewModel>(
        Reflection.getOrCreateKotlinClass(BaseActivityViewModel.class),
        new Function0() {
          @Override
          public Object invoke() {
            ViewModelStore viewModelStore = getViewModelStore();
            return viewModelStore;
          }
        },
        new Function0() {
          @Override
          public Object invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
            return defaultViewModelProviderFactory;
          }
        });
  /**
   * Filled by injection through BaseActivityInjector; onCreate observes it, so it must be set by
   * the time onCreate reads it or the observe call fails on null.
   */
  public NetworkStatusLiveData activeNetworkHandleLiveData;
  public NavigationHelper navigationHelper;

  // Default-argument variant: the error code is always passed on as null.
  public static void showErrorDialogDefault(BaseActivity activity, String message, Integer errorCode, int mask, Object marker) {
    activity.showErrorDialog(message, null);
  }

  public final AppStatusViewModel getAppStatusViewModel() {
    return (AppStatusViewModel) this.appStatusViewModelDelegate.getValue();
  }

  public final BaseActivityViewModel getBaseActivityViewModel() {
    return (BaseActivityViewModel) this.baseViewModelDelegate.getValue();
  }

  /**
   * Any DialogFragment counts, not only error dialogs, so an unrelated open dialog also suppresses
   * error dialogs; an empty fragment list yields false.
   */
  public final boolean isDialogShowing() {
    List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
    boolean found = false;
    if (!fragmentsList.isEmpty()) {
      for (Fragment fragment : fragmentsList) {
        if (fragment instanceof DialogFragment) {
          found = true;
          break;
        }
      }

    }
    return found;
  }

  public final void showErrorDialog(String message, Integer errorCode) {

    // Returning here keeps repeated errors from stacking several dialogs.
    if (this.isDialogShowing()) return;

    // isInPictureInPictureMode exists from API 24, so the version check comes first and older
    // devices always take the normal path. In picture-in-picture mode ErrorDialogFragment2 is
    // shown, and the message and errorCode are not passed to it.
    boolean isActive = Build.VERSION.SDK_INT >= 24 && isInPictureInPictureMode();
    DialogFragment dialog;
    if (isActive) {
      dialog = new ErrorDialogFragment2();
    } else {
      ErrorDialogFragment.Companion companion = ErrorDialogFragment.companion;
      // A null message falls back to the localized something_went_wrong text; errorCode may remain
      // null.
      if (message == null) {
        message = (String) this.getString(R.string.something_went_wrong);
      }

      dialog = companion.newInstance((String) message, errorCode);
    }
    dialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    LocaleHolder localeHolder = LocaleHolder.INSTANCE;
    // The LocalizedResources check keeps a context that already carries localized resources from
    // being wrapped a second time. Without a locale provider the context passes through unchanged.
    if (LocaleHolder.localeProvider != null && !(newBase.getResources() instanceof LocalizedResources)) {
      LocalizationData stringRepository = LocaleHolder.localeProvider;
      newBase = new LocalizedContextWrapper(newBase, stringRepository, null);
    }
    super.attachBaseContext(newBase);
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    final BaseActivity activity = this;
    // Observers are bound to this activity's lifecycle, so they receive updates only while it is
    // active and are removed when it is destroyed.
    LiveData liveData = this.activeNetworkHandleLiveData;
    liveData.observe(activity, new AccessRightsObserver<>(this));
    this.getAppStatusViewModel().apiStatus.observe(activity, new ApiErrorObserver<>(this));
    this.getAppStatusViewModel().webSocketEvents.observe(activity, new ProfileDeletedObserver<>(this));
  }

  @Override
  public void onStop() {
    super.onStop();
    // Runs on every stop, after the superclass has handled the stop.
    this.getAppStatusViewModel().clearLoadingSources();
  }

  public final void navigateToLogin() {
    Intent intent = new Intent((Context) this, LoginActivity.class);
    intent.putExtra("selectProfile", true);
    // The selectProfile extra is true, and the result returns to onActivityResult under request
    // code 58008.
    startActivityForResult(intent, 58008);
  }
}
