/*
 * Resets an EPG item's progress and opens the player. invoke launches
 * ResetEpgItemProgressContinuation in the program details view model's scope, then opens the
 * player with the type "EpgItem".
 */
package app.ui;

import app.support.CoroutineHelpers;
import app.util.CoroutineScopes;
import app.viewmodel.coroutines.ResetEpgItemProgressContinuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

public final class WatchFromBeginningAction extends Lambda implements Function0 {
    public final /* synthetic */ ProgramDetailsFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ProgramDetailsViewModel viewModel = this.fragment.getViewModel();
        viewModel.getClass();
        // launch returns without waiting, so the player opens while the reset may still be
        // running. The reset is tied to the view model's scope, not to this fragment.
        CoroutineHelpers.launch$default(CoroutineScopes.viewModelScope(viewModel), viewModel.coroutineContext, null, new ResetEpgItemProgressContinuation(viewModel, null), 2, null);
        ProgramDetailsFragment.openPlayer(this.fragment, "EpgItem");
        return Unit.INSTANCE;
    }

    public WatchFromBeginningAction(ProgramDetailsFragment programDetailsFragment) {
        super(0);
        this.fragment = programDetailsFragment;
    }
}
