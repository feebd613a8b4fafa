/*
 * Function0 that, when invoked, launches a LogOutContinuation coroutine tied to SettingsViewModel.
 * The coroutine is cancelled with the view model's scope.
 */
package app.viewmodel.coroutines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public final class RefreshSettingsAction extends Lambda<Unit> implements Function0<Unit> {

    public final SettingsViewModel viewModel;

    public RefreshSettingsAction(SettingsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        // Launches LogOutContinuation in the view model's scope with its ioContext. invoke returns
        // without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), this.viewModel.getIoContext(), CoroutineStart.DEFAULT, (scope, continuation) -> new LogOutContinuation(this.viewModel).invoke(continuation));
        // Unit comes back as soon as the coroutine is scheduled, whatever the launched work later
        // does.
        return Unit.INSTANCE;
    }
}
