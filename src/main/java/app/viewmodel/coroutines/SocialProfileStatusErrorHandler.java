/*
 * Error callback for SocialProfileStatusViewModel. It shows nothing itself; it launches a
 * coroutine in the view model's scope that runs deleteLink with the status boxes captured at
 * construction.
 */
package app.viewmodel.coroutines;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel;

public final class SocialProfileStatusErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        List<SocialProfileStatusBoxUiModel> list = this.boxes;
        SocialProfileStatusViewModel socialProfileStatusViewModel = this.viewModel;
        // The context is the IO dispatcher plus the view model's own coroutine context; plus keeps
        // the right-hand element for equal keys, so a dispatcher in that context replaces IO.
        // launch returns at once, so invoke returns before deleteLink finishes.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(socialProfileStatusViewModel), kotlinx.coroutines.Dispatchers.getIO().plus(socialProfileStatusViewModel.getCoroutineContext()), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteLinkContinuationKt.deleteLink(socialProfileStatusViewModel, list, continuation));
        return kotlin.Unit.INSTANCE;
    }
}
