package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel;

/**
 * On any failure, this only clears the loading flag; the throwable is neither shown nor reported.
 */
public final class PasswordUpdateErrorHandler extends wd.j_2 implements vd.l_2 {
    public final PasswordUpdateViewModel viewModel;

    public PasswordUpdateErrorHandler(PasswordUpdateViewModel passwordUpdateViewModel) {
        super(1);
        this.viewModel = passwordUpdateViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        x.e_2.g(th, "it");
        this.viewModel.isLoading.j(Boolean.FALSE);
        return ld.m_2.a;
    }
}
