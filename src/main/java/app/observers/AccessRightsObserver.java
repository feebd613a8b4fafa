package app.observers;

import androidx.lifecycle.Observer;

import app.events.Event;
import app.support.LoggingExceptionHandler;
import kotlinx.coroutines.BuildersKt;
import ktx.CoroutineScopes;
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
      // Null content means there is nothing to act on.
      if ((content = event.getContentIfNotHandled()) != null) {
        long handleId = ((Number) content).longValue();
        // Only positive handles start an access-rights update. Zero or negative values skip it.
        if (handleId > 0L) {
          AppStatusViewModel viewModel = this.activity.getAppStatusViewModel();
          Long handle = handleId;
          if (handle != null) {
            handle.longValue();
            BuildersKt.launch(
                CoroutineScopes.viewModelScope(viewModel),
                viewModel.baseContext.plus(new LoggingExceptionHandler("Error updating user access rights", null, 2)),
                0,
                new NetworkHandleChangedCoroutine(viewModel, handle, null),
                2,
                null);
          }
        }

        // The connection is rechecked for every content value, whatever the handle.
        this.activity.getAppStatusViewModel().checkNetworkConnection();
      }
    }
  }
}
