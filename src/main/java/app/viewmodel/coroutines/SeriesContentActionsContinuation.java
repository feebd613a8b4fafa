/*
 * Holds the suspended state of ContentActionViewModel's series action lookup. On resumption
 * invokeSuspend stores the value in result, sets the top bit of label and calls getSeriesActions
 * again with this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ContentActionViewModel", f = "ContentActionViewModel.kt", l = {178, 184, 186}, m = "getSeriesContentActions")
public final class SeriesContentActionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Four object slots and the int in I$0 travel with this continuation between suspensions.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public int I$0;
    public Object result;
    public final ContentActionViewModel viewModel;

    public SeriesContentActionsContinuation(ContentActionViewModel contentActionViewModel, kotlin.coroutines.Continuation<? super SeriesContentActionsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = contentActionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on every resumption.
        return this.viewModel.getSeriesActions(null, this);
    }
}
