/*
 * Gates app start on a version check. It observes the update view model's version status and the
 * errors from both view models, then either moves on to MainActivity or shows an update,
 * API-unreachable or error screen. Failures from the update view model are passed to the app
 * status view model's postError. When the status is MOST_RECENT, the launching intent's extras,
 * action and data are copied onto a MainActivity intent and this activity finishes. The view model
 * is created lazily on its first getValue call in onCreate, using this activity's own store and
 * default factory.
 */
package lv.lmt.straume.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import androidx.core.os.BundleKt;

import event.Event;

import app.observers.BaseActivity;

import kotlin.Lazy;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel;

import app.databinding.AppStatusBinding;

import app.ui.ApiUnreachableFragment;
import app.ui.AppUpdateFragment;

import ue.UnauthorizedError;
import ue.UserDeactivatedError;

import kotlin.jvm.internal.Reflection;

import app.livedata.DimensionUtils;

import timber.log.Timber;

public final class SplashActivity extends BaseActivity {
    /**
     * Null until onCreate sets it.
     */
    public AppStatusBinding binding;
    /**
     * ViewModelLazy for AppUpdateViewModel, built in the constructor; its store and factory
     * providers run only when getValue is first called.
     */
    public final Lazy viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to be set before the observers below are registered, because their callbacks read it
        // through getBinding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        ((AppUpdateViewModel) viewModel.getValue()).errorLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Event event = (Event) o;
                // A null event, or one whose getContentIfNotHandled returns null, is ignored;
                // otherwise the throwable goes to the app status view model.
                if (event != null) {
                    Object content = event.getContentIfNotHandled();
                    if (content != null) {
                        Throwable error = (Throwable) content;
                        SplashActivity.this.getAppStatusViewModel().postError(error);
                    }
                }
            }
        });
        getAppStatusViewModel().noNetworkConnection.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // The no-connection banner follows each non-null value: true shows it and false
                // hides it.
                if (o != null) {
                    boolean noConnection = (Boolean) o;
                    SplashActivity.this.getBinding().noConnectionView.setBannerVisible(noConnection);
                }
            }
        });
        getAppStatusViewModel().errorEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Event event = (Event) o;
                if (event != null) {
                    Object content = event.getContentIfNotHandled();
                    if (content != null) {
                        Throwable error = (Throwable) content;
                        if (error instanceof StraumeApiError) {
                            // A code of 500, 503 or -1 means the API is unreachable; any other
                            // code, including null, shows the generic dialog. E.g. 503 leads to
                            // the unreachable screen and 404 to the dialog.
                            Integer code = ((StraumeApiError) error).getCode();
                            boolean isApiUnreachable = code != null
                                    && (code.intValue() == 500 || code.intValue() == -1 || code.intValue() == 503);
                            SplashActivity activity = SplashActivity.this;
                            if (isApiUnreachable) {
                                // A new ApiUnreachableFragment is committed only while the
                                // container is empty, so a repeated error keeps the fragment
                                // already shown.
                                if (activity.getSupportFragmentManager()
                                        .findFragmentById(R.id.api_unreachable_fragment_container) == null) {
                                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.replace(R.id.api_unreachable_fragment_container, new ApiUnreachableFragment());
                                    transaction.commit();
                                }

                                // The content container is shown and the progress container
                                // hidden, so the unreachable screen takes the place of the
                                // progress area.
                                AppStatusBinding splashBinding = activity.getBinding();
                                FrameLayout apiUnreachableContainer = splashBinding.contentContainer;
                                DimensionUtils.show(apiUnreachableContainer);
                                FrameLayout appUpdateContainer = splashBinding.progressContainer;
                                DimensionUtils.hide(appUpdateContainer);
                            } else {
                                BaseActivity.showErrorDialogDefault(activity,
                                        activity.getString(R.string.something_went_wrong), null, 2, null);
                            }
                        } else if (error instanceof UnauthorizedError) {
                            // An unauthorized error sends the user to the login screen.
                            SplashActivity.this.navigateToLogin();
                        } else if (error instanceof UserDeactivatedError) {
                            // A deactivated user is handled by the app status view model.
                            SplashActivity.this.getAppStatusViewModel().handleUserDeactivated();
                        } else {
                            SplashActivity activity = SplashActivity.this;
                            // Any other error shows its own message; the generic text is used when
                            // getMessage returns null.
                            String message = error.getMessage();
                            if (message == null) {
                                message = SplashActivity.this.getString(R.string.something_went_wrong);
                            }
                            BaseActivity.showErrorDialogDefault(activity, message, null, 2, null);
                        }
                    }
                }
            }
        });

        ((AppUpdateViewModel) viewModel.getValue()).versionStatus.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    ApplicationVersionStatus.Status versionStatus = (ApplicationVersionStatus.Status) o;
                    Timber.d("App update status " + versionStatus);
                    switch (versionStatus) {
                        case MOST_RECENT: {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            // Null extras are replaced by an empty bundle. Action and data come
                            // from the current intent, which onNewIntent keeps up to date.
                            Bundle extras = SplashActivity.this.getIntent().getExtras();
                            intent.putExtras(extras == null ? BundleKt.bundleOf() : extras);
                            intent.setAction(SplashActivity.this.getIntent().getAction());
                            intent.setData(SplashActivity.this.getIntent().getData());
                            SplashActivity.this.startActivity(intent);
                            // Finishing removes the splash screen from the task, so pressing back
                            // in MainActivity does not return here.
                            SplashActivity.this.finish();
                            break;
                        }
                        default: {
                            // Every status other than MOST_RECENT shows the update screen. The
                            // fragment is added only if its container is empty, and the progress
                            // container is made visible.
                            SplashActivity activity = SplashActivity.this;
                            if (activity.getSupportFragmentManager()
                                    .findFragmentById(R.id.app_update_available_fragment_container) == null) {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(R.id.app_update_available_fragment_container, new AppUpdateFragment());
                                transaction.commit();
                            }

                            FrameLayout appUpdateContainer = activity.getBinding().progressContainer;
                            DimensionUtils.show(appUpdateContainer);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links arriving while this activity is already running go to the navigation graph
        // that holds welcomeFragment, which MainActivity hosts: the intent is kept, so its data
        // is copied to MainActivity once the version check lets the app go on.
        setIntent(intent);
    }

    /**
     * Only builds the lazy; no view model exists until onCreate reads it.
     */
    public SplashActivity() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppUpdateViewModel.class),
                new ViewModelStoreProvider(this), factoryProducer);
    }

    public final AppStatusBinding getBinding() {
        return binding;
    }
}
