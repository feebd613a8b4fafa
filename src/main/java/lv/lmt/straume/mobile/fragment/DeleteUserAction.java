package lv.lmt.straume.mobile.fragment;

import app.viewmodel.coroutines.DeleteUserJob;

import d.i_2;

import ld.m_2;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

import app.util3.j_2;

/**
 * Action handed to the delete confirmation dialog.
 */
public final class DeleteUserAction extends j_2 implements vd.a_2 {
    public final SettingsFragment fragment;

    public DeleteUserAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The view model is looked up when the action runs, not when it is created.
        SettingsViewModel viewModel = this.fragment.getPromotionReferrer();
        // DeleteUserJob runs on the settings view model's own dispatcher.
        v8.e_2.m(i_2.e(viewModel), viewModel.dispatcher, 0, new DeleteUserJob(viewModel, null), 2, null);
        return m_2.a;
    }
}
