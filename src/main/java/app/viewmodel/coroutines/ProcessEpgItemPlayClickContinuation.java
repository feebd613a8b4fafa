/*
 * Continuation object that DebugMetadata ties to processEpgItemPlayClick in
 * ProgramDetailsViewModel. When resumed, it re-enters that static method with the view model, 0
 * and itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

@DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel", f = "ProgramDetailsViewModel.kt", l = 253, m = "processEpgItemPlayClick")
public final class ProcessEpgItemPlayClickContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ProgramDetailsViewModel viewModel;

    /**
     * Working slot for the clicked item, which the view model method can read and write on this
     * continuation.
     */
    public Object item;

    public ProcessEpgItemPlayClickContinuation(ProgramDetailsViewModel programDetailsViewModel, Continuation<? super ProcessEpgItemPlayClickContinuation> continuation) {
        super((Continuation)continuation);
        this.viewModel = programDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed value and sets the sign bit of label, leaving its lower bits
        // unchanged, before re-entering processEpgItemPlayClick.
        label |= 0x80000000;
        return ProgramDetailsViewModel.processEpgItemPlayClick(this.viewModel, 0, this);
    }
}
