/*
 * Error callback for LoginViewModel: it clears the loading flag, then posts the Throwable's
 * message wrapped in Event to the error message state.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public final class LoginErrorHandler2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoginViewModel viewModel;

    public LoginErrorHandler2(LoginViewModel loginViewModel) {
        super(1);
        this.viewModel = loginViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        this.viewModel.loadingState.setValue(Boolean.FALSE);
        // Throwable.getMessage may be null, in which case the posted Event carries null.
        this.viewModel.getMutableErrorMessage().setValue(new event.Event<>(th.getMessage()));
        return kotlin.Unit.INSTANCE;
    }
}
