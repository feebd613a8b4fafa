/*
 * Holds the suspended state of TechSupportViewModel's support-number fetch. On resumption
 * invokeSuspend stores the value in result, sets the top bit of label and calls
 * fetchTechSupportNumber again with this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.TechSupportViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.TechSupportViewModel", f = "TechSupportViewModel.kt", l = {182}, m = "getTechSupportNr")
public final class TechSupportNumberContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Only label and result are kept, with no saved slots.
    public int label;
    public Object result;
    public final TechSupportViewModel viewModel;

    public TechSupportNumberContinuation(TechSupportViewModel techSupportViewModel, kotlin.coroutines.Continuation<? super TechSupportNumberContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = techSupportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchTechSupportNumber(this);
    }
}
