/*
 * Continuation object that DebugMetadata ties to getCalendarContentForDate in
 * CalendarSectionViewModel. It holds the view model and untyped slots that the view model method
 * can read and write. When resumed, it re-enters loadContentsForTime with itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;

@DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel", f = "CalendarSectionViewModel.kt", l = {168,
        173, 192}, m = "getCalendarContentForDate")
public final class CalendarContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    // Untyped working slots that the view model method fills and reads back through this object;
    // they are never read here.
    public Object uiModels;
    public Object contents;
    public Object mapped;
    public Object channelId;
    public Object dateTime;
    public Object filter;

    public Object element;
    public Object iterator;
    public Object current;

    public final CalendarSectionViewModel viewModel;

    public CalendarContentContinuation(CalendarSectionViewModel calendarSectionViewModel, Continuation<? super CalendarContentContinuation> completion) {
        super((Continuation)completion);
        this.viewModel = calendarSectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of label, leaving its lower bits
        // unchanged, then hands this continuation to loadContentsForTime together with 0 and null.
        label |= 0x80000000;
        return this.viewModel.loadContentsForTime(0, null, this);
    }
}
