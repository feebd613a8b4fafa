/*
 * Suspend lambda written out as a state machine: invoke builds a fresh copy through create and
 * runs invokeSuspend, whose label records how far the body got, so a resumed call continues after
 * the suspending EPG check instead of starting over.
 */
package coroutines;

import app.viewmodel.coroutines.SmoothUpdateEndedEpgContinuationKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;

/**
 * Runs when the TV channel list comes back to the screen: the favourite list headers are loaded,
 * and the channels are quietly reloaded if the on-air programme of any cached channel has ended
 * meanwhile.
 */
public final class TvChannelsResumeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TvChannelsViewModel model;
    /**
     * 0 before the first step, 1 once the EPG check has been started.
     */
    public int label;

    public TvChannelsResumeCoroutine(TvChannelsViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each invoke runs its own copy starting at label 0, so launching again never resumes an
        // earlier run.
        return ((TvChannelsResumeCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only the view model and the continuation carry over.
        return (Continuation<Unit>) (Continuation) new TvChannelsResumeCoroutine(model, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                model.loadFavorites(true);
                // Set before the call, so a later resume lands in case 1 instead of repeating
                // loadFavorites.
                label = 1;
                if (SmoothUpdateEndedEpgContinuationKt.smoothUpdateCachedChannelsIfAnyEpgEnded(model, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A resume after suspension delivers the check's outcome here, and a failure is
                // rethrown.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
