/*
 * Function1 that handles any Throwable during registration. It turns loading off, then publishes
 * the Throwable's message as a one-shot Event; if getMessage returns null, the Event carries null.
 */
package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import event.Event;

import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel;

public final class RegistrationFailureHandler extends Lambda implements Function1 {

    public final RegistrationViewModel viewModel;

    public RegistrationFailureHandler(RegistrationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        viewModel.loadingState.setValue(Boolean.FALSE);
        viewModel.errorMessage.setValue(new Event<>(error.getMessage()));
        return Unit.INSTANCE;
    }
}
