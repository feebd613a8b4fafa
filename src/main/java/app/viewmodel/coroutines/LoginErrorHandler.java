/*
 * Function1 that handles a StraumeApiError from login. It first turns the loading state off, then
 * raises exactly one one-shot Event on LoginViewModel, chosen by the HTTP status and API code.
 */
package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import ld.Unit;

import event.Event;

import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public final class LoginErrorHandler extends Lambda implements Function1 {

    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        StraumeApiError error = (StraumeApiError) p1;
        viewModel.loadingState.setValue(Boolean.FALSE);
        Integer httpCode = error.getHttpCode();
        // A 429 status becomes a retry event carrying Pair(TRUE, retryAfter); a null HTTP code
        // skips this branch.
        if(httpCode != null && httpCode == 429) {
            viewModel.getMutableRetryEvent().setValue(new Event<>(new Pair<>(Boolean.TRUE, error.getRetryAfter())));
        } else {
            httpCode = error.getHttpCode();
            Integer code;
            // Only status 403 together with API code 432 raises the logout notification; for
            // example, 403 with code 401 falls through to the error message.
            if(httpCode != null && httpCode == 403 && (code = error.getCode()) != null && code == 432) {
                viewModel.logoutNotification.setValue(new Event<>(Boolean.TRUE));
            } else {
                viewModel.getMutableErrorMessage().setValue(new Event<>(error.getErrorMessage()));
            }
        }

        return Unit.INSTANCE;
    }
}
