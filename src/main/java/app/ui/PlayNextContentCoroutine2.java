/*
 * Runs as a suspend block from the player controls. If the view model holds a next item in
 * skipContent, it starts that content with its playlist id, and in every case it then makes the
 * controls visible. It never suspends, so invoke runs the whole body at once and returns Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.PlayerControlFragment$setupClickListeners$1$2$1", f = "PlayerControlFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayNextContentCoroutine2 extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ PlayerControlFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Each call builds a fresh instance bound to the given continuation and runs its body
        // directly, so instances are not reused between calls.
        PlayNextContentCoroutine2 playNextContentCoroutine2 = new PlayNextContentCoroutine2(this.this$0, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        playNextContentCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure; the call from invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        PlayerActivityViewModel viewModel = this.this$0.getViewModel();
        NextContent value = viewModel.skipContent.getValue();
        // With no next item nothing is started, but the controls are still shown below.
        if (value != null) {
            viewModel.startContent(value.getContent(), value.getPlaylistId());
        }
        PlayerControlFragment playerControlFragment = this.this$0;
        playerControlFragment.setControlsVisible(true, true);
        return Unit.INSTANCE;
    }

    public PlayNextContentCoroutine2(PlayerControlFragment playerControlFragment, Continuation<? super PlayNextContentCoroutine2> continuation) {
        super(1, (Continuation) continuation);
        this.this$0 = playerControlFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayNextContentCoroutine2(this.this$0, (Continuation) continuation);
    }
}
