/*
 * Reacts to wrapped network-handle events. Each unhandled handle above zero launches a coroutine
 * in the app status view model's scope to update access rights on the main dispatcher, with errors
 * going to a LoggingExceptionHandler. Every unhandled event then asks the view model to recheck
 * the network connection.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import app.support.LoggingExceptionHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import viewmodel.NetworkHandleChangedCoroutine;

public final class AccessRightsObserver<T> implements Observer {
  public final BaseActivity activity;

  public AccessRightsObserver(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onChanged(Object it) {
    Event event = (Event)it;
    if (event != null) {
      Object content;
      // A null event or a null result from getContentIfNotHandled skips everything, including the
      // connection check.
      if ((content = event.getContentIfNotHandled()) != null) {
        long handleId = ((Number) content).longValue();
        // A handle of zero or below skips the access-rights update but still reaches the
        // connection check.
        if (handleId > 0L) {
          AppStatusViewModel viewModel = this.activity.getAppStatusViewModel();
          Long handle = handleId;
          if (handle != null) {
            handle.longValue();
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                viewModel.getMainDispatcher().plus(new LoggingExceptionHandler("Error updating user access rights", null, 2)),
                CoroutineStart.DEFAULT,
                new NetworkHandleChangedCoroutine(viewModel, handle));
          }
        }

        this.activity.getAppStatusViewModel().checkNetworkConnection();
      }
    }
  }
}
