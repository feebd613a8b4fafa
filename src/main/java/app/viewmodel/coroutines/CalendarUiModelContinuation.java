/*
 * Continuation object that DebugMetadata ties to prepareUiModel in CalendarSectionViewModel. It
 * holds the view model and untyped or int slots that the view model method can read and write.
 * When resumed, it re-enters buildLiveStreamModel with itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;

@DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel", f = "CalendarSectionViewModel.kt", l = 148, m = "prepareUiModel")
public final class CalendarUiModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public Object uiModels;
    public Object contents;
    public Object liveStreams;
    public Object channelId;
    /**
     * Integer working values, count and index, kept unboxed next to the Object slots; nothing in
     * this class reads them.
     */
    public int count;
    public Object dateTime;

    public Object iterator;
    public Object current;
    public int index;

    public Object uiModel;

    public final CalendarSectionViewModel viewModel;

    public CalendarUiModelContinuation(CalendarSectionViewModel calendarSectionViewModel, Continuation<? super CalendarUiModelContinuation> completion) {
        super((Continuation)completion);
        this.viewModel = calendarSectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed value and sets the sign bit of label without touching its lower bits,
        // then calls buildLiveStreamModel with three nulls and this continuation.
        label |= 0x80000000;
        return this.viewModel.buildLiveStreamModel(null, null, null, this);
    }
}
