/*
 * Turns an error event from the main activity's view models into a UI reaction, choosing it by the
 * error's type. An access-rights error opens the pack subscription screen when the status is
 * TV_PACK; for any other status a coroutine shows a missing-rights dialog. An API error picks its
 * reaction from its HTTP-style code. A login error opens login, an acceptances error opens the
 * acceptances dialog, a reload error retries the app status load, and anything else shows a dialog
 * with its message. Content that is not a Throwable fails the cast.
 */
package app.observers;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.errors.AcceptancesRequiredError;
import app.errors.LoginRequiredError;
import app.errors.ReloadRequiredError;
import event.Event;
import app.support.LoggingExceptionHandler;
import app.ui.AcceptancesDialogFragment;
import app.ui.ApiUnreachableFragment;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.AccessRightsCheckError;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.common.model.AccessRightsCheckResult;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class AccessRightsErrorObserver<T> implements Observer {
   public final MainActivity activity;

   public AccessRightsErrorObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Event event = (Event) value;
      if (event != null) {
         // Nothing happens when this returns null, so only a non-null event payload reaches the
         // dispatch below.
         Object content = event.getContentIfNotHandled();
         if (content != null) {
            Throwable e = (Throwable) content;
            if (e instanceof AccessRightsCheckError) {
               AccessRightsCheckError error = (AccessRightsCheckError) e;
               AccessRightsCheckResult.Status status = error.getAccessRightsCheckResult().getStatus();
               switch (status) {
                  case TV_PACK: {
                     NavController controller = this.activity.navController;
                     // firstOrNull yields null for an empty missing-rights list, so the screen can
                     // then get a null "pack_code".
                     Object packCode = kotlin.collections.CollectionsKt.firstOrNull(error.getAccessRightsCheckResult().getMissingAccessRights());
                     controller.navigate(R.id.packSubscriptionFragment,
                           BundleKt.bundleOf(new Pair<>("pack_code", packCode)), null);
                     break;
                  }
                  default: {
                     // The dialog is shown from a coroutine in the activity's lifecycle scope. A
                     // failure there is passed to the logging handler with this message and is not
                     // thrown here.
                     BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity),
                           new LoggingExceptionHandler("Error showing missing access rights dialog", null, 2),
                           CoroutineStart.DEFAULT,
                           new ShowMissingAccessRightsDialog(this.activity, e));
                     break;
                  }
               }
            } else if (e instanceof StraumeApiError) {
               StraumeApiError error = (StraumeApiError) e;
               // The code may be null, and each comparison below checks for null before unboxing.
               // A null code therefore reaches the generic dialog branch.
               Integer code = error.getCode();
               // -1, 500 and 503 mean the API cannot be reached
               if ((code != null && code == -1) || (code != null && code == 500)
                     || (code != null && code == 503)) {
                  MainActivity activity = this.activity;
                  // The overlay fragment is added only when root_frame holds none, so repeated
                  // errors do not stack copies. The frame is made visible either way.
                  if (activity.getSupportFragmentManager().findFragmentById(R.id.root_frame) == null) {
                     FragmentManager fragmentManager = activity.getSupportFragmentManager();
                     FragmentTransaction transaction = fragmentManager.beginTransaction();
                     transaction.add(R.id.root_frame, new ApiUnreachableFragment());
                     transaction.commit();
                  }
                  View container = activity.getBinding().rootFrame;
                  container.setVisibility(View.VISIBLE);
               } else if ((code != null && code == 433) || (code != null && code == 400)) {
                  this.activity.showErrorDialog(error.getMessage(), code);
               } else {
                  // Any other code, for example 404, shows the generic string and passes no code.
                  MainActivity activity = this.activity;
                  activity.showErrorDialog(activity.getString(R.string.something_went_wrong), null);
               }
            } else if (e instanceof LoginRequiredError) {
               this.activity.navigateToLogin();
            } else if (e instanceof AcceptancesRequiredError) {
               MainActivity activity = this.activity;
               boolean mandatory = ((AcceptancesRequiredError) e).mandatory;
               // Looking up the same tag used in show() below keeps a second dialog from opening
               // while one is already attached.
               if (activity.getSupportFragmentManager().findFragmentByTag("acceptancesDialog") == null) {
                  NavController controller = activity.navController;
                  NavDestination destination = controller.getCurrentDestination();
                  // the dialog is not shown while the acceptances screen itself is open
                  if (destination == null || destination.getId() != R.id.acceptancesFragment) {
                     AcceptancesNavigation callback = new AcceptancesNavigation(activity);
                     AcceptancesDialogFragment dialog = new AcceptancesDialogFragment(callback);
                     // The flag is boxed so that the bundle stores a Boolean under "mandatory".
                     Boolean mandatoryValue = mandatory;
                     dialog.setArguments(BundleKt.bundleOf(new Pair<>("mandatory", mandatoryValue)));
                     dialog.show(activity.getSupportFragmentManager(), "acceptancesDialog");
                  }
               }
            } else if (e instanceof ReloadRequiredError) {
               this.activity.getAppStatusViewModel().retry();
            } else {
               BaseActivity activity = this.activity;
               String message = e.getMessage();
               // Without a message the generic string is shown.
               if (message == null) {
                  message = this.activity.getString(R.string.something_went_wrong);
               }
               activity.showErrorDialog(message, null);
            }
         }
      }
   }
}
