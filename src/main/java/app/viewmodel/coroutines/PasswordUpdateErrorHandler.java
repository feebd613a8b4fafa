/*
 * Error callback for PasswordUpdateViewModel that only clears the loading flag. The Throwable is
 * null-checked but not otherwise used, so no message is posted from here.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel;

public final class PasswordUpdateErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PasswordUpdateViewModel viewModel;

    public PasswordUpdateErrorHandler(PasswordUpdateViewModel passwordUpdateViewModel) {
        super(1);
        this.viewModel = passwordUpdateViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        this.viewModel.loadingState.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
