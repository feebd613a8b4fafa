/*
 * Holds the suspended state of ContentActionViewModel's single-video action lookup. On resumption
 * invokeSuspend stores the value in result, sets the top bit of label and calls getVodActions
 * again with this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ContentActionViewModel", f = "ContentActionViewModel.kt", l = {152, 160}, m = "getSingleVideoContentActions")
public final class SingleVideoContentActionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Four object slots plus the long in J$0 travel with this continuation between suspensions.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public int label;
    public Object result;
    public final ContentActionViewModel viewModel;

    public SingleVideoContentActionsContinuation(ContentActionViewModel contentActionViewModel, kotlin.coroutines.Continuation<? super SingleVideoContentActionsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = contentActionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on every resumption.
        return this.viewModel.getVodActions(null, this);
    }
}
