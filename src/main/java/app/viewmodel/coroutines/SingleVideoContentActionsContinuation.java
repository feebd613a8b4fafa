package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/**
 * Holds the state of getSingleVideoContentActions across its two suspension points; J$0 keeps a
 * long local, and L$0 to L$3 keep the object locals.
 */
@qd.e_2(c = "lv.lmt.straume.mobile.viewmodel.ContentActionViewModel", f = "ContentActionViewModel.kt", l = {152, 160}, m = "getSingleVideoContentActions")
public final class SingleVideoContentActionsContinuation extends qd.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public int label;
    public Object result;
    public final ContentActionViewModel viewModel;

    public SingleVideoContentActionsContinuation(ContentActionViewModel contentActionViewModel, od.d_2<? super SingleVideoContentActionsContinuation> continuation) {
        super((od.d_2) continuation);
        this.viewModel = contentActionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resuming; the low bits stay as the resume point.
        this.label |= Integer.MIN_VALUE;
        return ContentActionViewModel.getSingleVideoContentActions(this.viewModel, null, this);
    }
}
