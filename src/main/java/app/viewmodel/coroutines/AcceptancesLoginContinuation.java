package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

/**
 * Holds the state of checkAcceptancesStatusAndFinishLogin across its three suspension points; L$0,
 * L$1 and I$0 keep its locals.
 */
@qd.e_2(c = "lv.lmt.straume.mobile.viewmodel.LoginViewModel", f = "LoginViewModel.kt", l = {180, 184, 184}, m = "checkAcceptancesStatusAndFinishLogin")
public final class AcceptancesLoginContinuation extends qd.c_2 {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public int label;
    public Object result;
    public final LoginViewModel viewModel;

    public AcceptancesLoginContinuation(LoginViewModel loginViewModel, od.d_2<? super AcceptancesLoginContinuation> continuation) {
        super((od.d_2) continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resuming; the low bits stay as the resume point.
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.checkAcceptancesStatusAndFinishLogin(this.viewModel, this);
    }
}
