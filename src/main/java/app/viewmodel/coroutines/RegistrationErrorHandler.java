/*
 * Function1 that handles a StraumeApiError during registration. It turns the loading state off,
 * then publishes the error's message as a one-shot Event on RegistrationViewModel's errorMessage.
 */
package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import event.Event;

import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel;

public final class RegistrationErrorHandler extends Lambda implements Function1 {

    public final RegistrationViewModel viewModel;

    public RegistrationErrorHandler(RegistrationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        StraumeApiError error = (StraumeApiError) p1;
        // Loading is cleared before the message is set, so an observer reacting to the error
        // already sees loading as false.
        viewModel.loadingState.setValue(Boolean.FALSE);
        viewModel.errorMessage.setValue(new Event<>(error.getErrorMessage()));
        return Unit.INSTANCE;
    }
}
