package app.viewmodel.coroutines;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

import ld.Unit;

import extensions.CoroutineScopes;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public final class RefreshSettingsAction extends Lambda implements Function0 {

    public final SettingsViewModel viewModel;

    public RefreshSettingsAction(SettingsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Launches LogOutContinuation in the view model's scope on its dispatcher. invoke returns
        // without waiting for it.
        BuildersKt.launch(CoroutineScopes.viewModelScope(this.viewModel), this.viewModel.dispatcher, 0, new LogOutContinuation(this.viewModel, null), 2, (Object)null);
        return Unit.INSTANCE;
    }
}
