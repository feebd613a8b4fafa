/*
 * Suspend block run from the player controls: it reads the next item stored in the player view
 * model's creditsContent, starts it with its playlist id when present, and then shows the
 * controls.
 */
package app.ui;

import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

/** Starts the next content, if any, and shows the player controls. */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.fragment.PlayerControlFragment$setupClickListeners$1$1$1", f = "PlayerControlFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayNextContentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final PlayerControlFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // Each call creates a new instance for the given continuation and runs the body
        // immediately; the body has no suspension point, so it completes within this call.
        return new PlayNextContentCoroutine(this.fragment, (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows any failure passed in as the result before the body runs.
        kotlin.ResultKt.throwOnFailure(obj);
        PlayerActivityViewModel model = this.fragment.getViewModel();
        NextContent next = (NextContent) model.creditsContent.getValue();
        if (next != null) {
            model.startContent(next.getContent(), next.getPlaylistId());
        }
        // The controls are made visible whether or not there was next content to start.
        this.fragment.setControlsVisible(true, true);
        return kotlin.Unit.INSTANCE;
    }

    public PlayNextContentCoroutine(PlayerControlFragment fragment, kotlin.coroutines.Continuation<? super PlayNextContentCoroutine> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PlayNextContentCoroutine(this.fragment, (kotlin.coroutines.Continuation) continuation);
    }
}
