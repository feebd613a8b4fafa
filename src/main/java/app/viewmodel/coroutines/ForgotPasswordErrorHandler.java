package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import event.Event;

import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel;

/** A failed password reset request: too many requests go to resetError, any other error to the screen's error. */
public final class ForgotPasswordErrorHandler extends Lambda implements Function1 {

    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordErrorHandler(ForgotPasswordViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        StraumeApiError error = (StraumeApiError) p1;
        viewModel.loadingState.setValue(Boolean.FALSE);
        Integer httpCode = error.getHttpCode();
        // 429 sends the retry-after value, as the login's limit does.
        if (httpCode != null && httpCode == 429) {
            viewModel.mutableResetError.setValue(new Event<>(new Pair<>(Boolean.TRUE, error.getRetryAfter())));
        } else {
            viewModel.handleError(error);
        }
        return Unit.INSTANCE;
    }
}
