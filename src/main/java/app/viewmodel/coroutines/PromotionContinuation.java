package app.viewmodel.coroutines;

/**
 * Holds the state of getPromotion across its two suspension points; L$0 is its only saved local.
 */
@qd.e_2(c = "lv.lmt.straume.mobile.viewmodel.ContentGridViewModel", f = "ContentGridViewModel.kt", l = {112, 115}, m = "getPromotion")
public final class PromotionContinuation extends qd.c_2 {
    public Object L$0;
    public int label;
    public Object result;
    public final ContentGridViewModel viewModel;

    public PromotionContinuation(ContentGridViewModel contentGridViewModel, od.d_2<? super PromotionContinuation> continuation) {
        super((od.d_2) continuation);
        this.viewModel = contentGridViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resuming; the low bits stay as the resume point.
        this.label |= Integer.MIN_VALUE;
        return ContentGridViewModel.getPromotion(this.viewModel, this);
    }
}
