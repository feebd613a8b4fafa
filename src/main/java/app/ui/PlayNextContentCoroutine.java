package app.ui;

import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

/** Starts the next content, if any, and shows the player controls. */
@qd.e_2(c = "lv.lmt.straume.mobile.fragment.PlayerControlFragment$setupClickListeners$1$1$1", f = "PlayerControlFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayNextContentCoroutine extends qd.h_2 implements vd.l_2 {
    public final PlayerControlFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // Invoking builds a new instance bound to the given continuation and runs its body
        // immediately.
        return new PlayNextContentCoroutine(this.fragment, (od.d_2) obj).invokeSuspend(ld.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.e_2.z(obj);
        PlayerActivityViewModel model = this.fragment.getViewModelCompat();
        // creditsContent holds the next content. When it is null nothing starts, but the controls
        // below are still shown.
        NextContent next = (NextContent) model.creditsContent.getValue();
        if (next != null) {
            model.startContent(next.getContent(), next.getPlaylistId());
        }
        // The controls are shown after the start request in both cases, whether or not content was
        // started.
        PlayerControlFragment.setControlsVisibleDefault(this.fragment, true, false, 2);
        return ld.m_2.a;
    }

    public PlayNextContentCoroutine(PlayerControlFragment fragment, od.d_2<? super PlayNextContentCoroutine> continuation) {
        super(1, (od.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final od.d_2<ld.m_2> create(od.d_2<?> continuation) {
        return (od.d_2<ld.m_2>) (od.d_2) new PlayNextContentCoroutine(this.fragment, (od.d_2) continuation);
    }
}
