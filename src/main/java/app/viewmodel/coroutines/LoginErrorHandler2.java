package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public final class LoginErrorHandler2 extends wd.j_2 implements vd.l_2 {
    public final LoginViewModel viewModel;

    public LoginErrorHandler2(LoginViewModel loginViewModel) {
        super(1);
        this.viewModel = loginViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        x.e_2.g(th, "it");
        this.viewModel.isLoading.j(Boolean.FALSE);
        // getMessage can return null when the throwable has no message; it is published unchanged.
        this.viewModel.mutableErrorMessage.j(th.getMessage());
        return ld.m_2.a;
    }
}
