/*
 * When invoked, takes the settings view model from the fragment and launches a DeleteUserJob
 * coroutine for it.
 */
package lv.lmt.straume.mobile.fragment;

import app.viewmodel.coroutines.DeleteUserJob;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

import kotlin.jvm.internal.Lambda;

public final class DeleteUserAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsFragment fragment;

    public DeleteUserAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        SettingsViewModel viewModel = this.fragment.getPromotionReferrer();
        // The job runs in the view model's scope on the dispatcher that the view model provides,
        // and with DEFAULT start it is scheduled at once; invoke returns before the job finishes.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().getDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteUserJob(viewModel, null));
        return Unit.INSTANCE;
    }
}
