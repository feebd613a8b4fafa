/*
 * Suspend lambda that resets the watch progress of the program shown by ProgramDetailsViewModel.
 * It reads the current EPG item and writes a watch time of 0 for it, with its full duration and
 * profile id, to the watch repository. invokeSuspend makes no suspending calls, so it finishes in
 * one pass.
 */
package app.viewmodel.coroutines;

import app.function.Function2;
import app.watch.ProfileWatchRepository;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import ld.Unit;

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

@DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel$resetEpgItemProgress$1", f = "ProgramDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetEpgItemProgressContinuation extends SuspendLambda implements Function2 {

    public final ProgramDetailsViewModel viewModel;

    public ResetEpgItemProgressContinuation(ProgramDetailsViewModel programDetailsViewModel, Continuation<? super ResetEpgItemProgressContinuation> continuation) {
        super(2, (Continuation)continuation);
        this.viewModel = programDetailsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a new instance bound to the same view model and the given completion; the value
        // argument is ignored.
        return (Continuation<Unit>)(Continuation)(new ResetEpgItemProgressContinuation(viewModel, (Continuation)completion));
    }

    @Override
    public Object invoke2(Object p1, Object p2) {
        // Runs a fresh instance at once with Unit as the resume value, so the write happens
        // synchronously on the caller's thread and Unit is returned.
        ResetEpgItemProgressContinuation continuation = new ResetEpgItemProgressContinuation(viewModel, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no write happens then.
        kotlin.ResultKt.throwOnFailure(result);
        EpgItemUiModel item = (EpgItemUiModel)this.viewModel.epgItem.getValue();
        // When no item is loaded, nothing is written; otherwise the item's duration is boxed into
        // a Long for the repository call.
        if(item != null) {
            ((ProfileWatchRepository)this.viewModel.watchTimeUpdater).updateWatchTime(item.getId(), 0L, new Long(item.getDuration()), true, this.viewModel.getProfileId());
        }

        return Unit.INSTANCE;
    }
}
