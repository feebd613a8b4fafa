/*
 * Holds the suspended state of a ProgramViewModel reminder update. On resumption invokeSuspend
 * saves the value in result, sets the top bit of label and re-enters updateReminderState with this
 * object.
 */
package app.viewmodel.coroutines;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ProgramViewModel", f = "ProgramViewModel.kt", l = {176}, m = "updateRemindStatus")
public final class ProgramRemindStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    // Z$0 carries one boolean alongside the object in L$0.
    public boolean Z$0;
    public int label;
    public Object result;
    public final ProgramViewModel viewModel;

    public ProgramRemindStatusContinuation(ProgramViewModel programViewModel, kotlin.coroutines.Continuation<? super ProgramRemindStatusContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = programViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on every resumption.
        return this.viewModel.updateReminderState(null, this);
    }
}
