/*
 * Holds the suspended state of a LoginViewModel login step so it can be resumed later. When
 * resumed, invokeSuspend stores the incoming value in result and calls resolveLogin again, passing
 * this same object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.LoginViewModel", f = "LoginViewModel.kt", l = {180, 184, 184}, m = "checkAcceptancesStatusAndFinishLogin")
public final class AcceptancesLoginContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public int label;
    public Object result;
    public final LoginViewModel viewModel;

    public AcceptancesLoginContinuation(LoginViewModel loginViewModel, kotlin.coroutines.Continuation<? super AcceptancesLoginContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit sets the top bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveLogin(this);
    }
}
