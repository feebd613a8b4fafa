/*
 * Holds the suspended state of ContentGridViewModel's promotion fetch. On resumption invokeSuspend
 * stores the value in result, sets the top bit of label and calls fetchPromotion again with this
 * object.
 */
package app.viewmodel.coroutines;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ContentGridViewModel", f = "ContentGridViewModel.kt", l = {112, 115}, m = "getPromotion")
public final class PromotionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // One object value carried with this continuation between suspensions.
    public Object L$0;
    public int label;
    public Object result;
    public final ContentGridViewModel viewModel;

    public PromotionContinuation(ContentGridViewModel contentGridViewModel, kotlin.coroutines.Continuation<? super PromotionContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = contentGridViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPromotion(this);
    }
}
