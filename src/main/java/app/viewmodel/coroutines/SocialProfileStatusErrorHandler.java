package app.viewmodel.coroutines;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel;

public final class SocialProfileStatusErrorHandler extends wd.j_2 implements vd.l_2 {
    public final List<SocialProfileStatusBoxUiModel> boxes;
    public final SocialProfileStatusViewModel viewModel;

    public SocialProfileStatusErrorHandler(List<SocialProfileStatusBoxUiModel> list, SocialProfileStatusViewModel socialProfileStatusViewModel) {
        super(1);
        this.boxes = list;
        this.viewModel = socialProfileStatusViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        x.e_2.g(th, "it");
        List<SocialProfileStatusBoxUiModel> list = this.boxes;
        SocialProfileStatusViewModel socialProfileStatusViewModel = this.viewModel;
        // Any failure launches DeleteLinkContinuation with the same boxes and does not pass the
        // throwable on. The launch context adds the view model's coroutineContext.
        v8.e_2.m(d.i_2.e(socialProfileStatusViewModel), fe.o0_2.b.plus(socialProfileStatusViewModel.coroutineContext), 0, new DeleteLinkContinuation(socialProfileStatusViewModel, list, null), 2, null);
        return ld.m_2.a;
    }
}
