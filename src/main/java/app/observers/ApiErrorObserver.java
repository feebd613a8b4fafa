/*
 * Watches API status codes and turns -1, 500 and 503 into an error posted to the app status view
 * model, titled with the localized API-unreachable string; a null value and every other code are
 * ignored.
 */
package app.observers;

import androidx.lifecycle.Observer;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;

public final class ApiErrorObserver<T> implements Observer {
  public final BaseActivity activity;

  public ApiErrorObserver(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object it) {
    if (it != null) {
      int errorCode = ((Number) it).intValue();
      if (errorCode == -1 || errorCode == 500 || errorCode == 503) {
        AppStatusViewModel viewModel = this.activity.getAppStatusViewModel();
        String title = this.activity.getString(R.string.title_api_unreachable);
        Integer code = errorCode;
        // The numeric code travels with the error, and the remaining fields stay null.
        viewModel.postError(new StraumeApiError(title, code, null, null, null, null));
      }
    }
  }
}
