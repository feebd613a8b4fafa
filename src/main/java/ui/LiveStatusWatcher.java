/*
 * Follows when a content item goes live or stops being live and schedules work for the next
 * change. restartTimer clears the published LiveDates, stores the content id and launches a
 * LiveDatesCheckTask in place of any earlier check. checkLiveChange picks the next boundary from
 * the current dates: the start if it is still ahead, otherwise the end. When that boundary differs
 * from the last one scheduled, it replaces timerJob with a LiveStatusChangeTask given the delay
 * and whether the boundary is the end.
 */
package ui;

import androidx.lifecycle.MutableLiveData;

import ld.Unit;

import app.data.ContentRepository;

import app.function.Function0;

import app.support.LoggingExceptionHandler;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import lv.lmt.straume.common.api.model.content.LiveDates;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import kotlinx.coroutines.CoroutineScopeKt;

public final class LiveStatusWatcher {

    /**
     * Observers see null while a restart is under way.
     */
    public final MutableLiveData<LiveDates> liveDates;
    public ContentRepository repository;
    public int contentId;

    public Job liveJob;

    public Job timerJob;

    /**
     * Epoch millis of the boundary last scheduled; it stops repeated checks from scheduling the
     * same timer again.
     */
    public Long lastLiveTime;
    /**
     * Every restart sets this back to null.
     */
    public Function0<Unit> callback;

    /**
     * Bit 0x2 of n2 marks b as defaulted, which forces it to true.
     */
    public static void restartTimer(LiveStatusWatcher liveStatusWatcher, int n, boolean b, Function0<Unit> function0, int n2) {
        if ((n2 & 0x2) != 0x0) {
            b = true;
        }
        // With the dates cleared, checkLiveChange schedules nothing until new dates are set.
        liveStatusWatcher.liveDates.setValue(null);
        liveStatusWatcher.contentId = n;
        liveStatusWatcher.callback = null;
        Job liveJob = liveStatusWatcher.liveJob;
        if (liveJob != null) {
            // Only the newest dates check is kept; the previous job is cancelled with a reason.
            liveJob.cancel(new CancellationException("Restarting Timer"));
        }
        // Each launch builds its own scope around a LoggingExceptionHandler carrying this message;
        // the task receives the watcher and b.
        liveStatusWatcher.liveJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(new LoggingExceptionHandler("Error checking stream live dates!", null, 2)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveDatesCheckTask(liveStatusWatcher, b));
    }

    public static final void checkLiveChange(LiveStatusWatcher obj) {
        LiveDates liveDates = obj.liveDates.getValue();
        Long liveTime;
        if (liveDates != null) {
            org.joda.time.base.AbstractInstant liveDateFrom = liveDates.getLiveDateFrom();
            BaseDateTime liveDate;
            // Before the live start, wait for the start date; otherwise wait for the end date
            if (liveDateFrom != null && liveDateFrom.isAfterNow()) {
                liveDate = liveDates.getLiveDateFrom();
                if (liveDate == null) {
                    liveTime = null;
                } else {
                    liveTime = liveDate.getMillis();
                }
            } else {
                liveDate = liveDates.getLiveDateTo();
                if (liveDate == null) {
                    liveTime = null;
                } else {
                    liveTime = liveDate.getMillis();
                }
            }
        } else {
            liveTime = null;
        }
        if (liveTime != null) {
            long longValue = liveTime;
            Long lastLiveTime = obj.lastLiveTime;
            // A timer is scheduled only for a new or changed boundary. For example, dates from
            // 10:00 to 11:00 checked at 09:00 schedule 10:00, and a check at 10:30 schedules
            // 11:00.
            if (lastLiveTime == null || lastLiveTime.longValue() != longValue) {
                obj.lastLiveTime = longValue;
                LiveDates currentDates = obj.liveDates.getValue();
                BaseDateTime liveDateTo;
                boolean isLiveEnd;
                // Compared by millis, so the flag is true whenever the chosen time equals the end
                // value.
                if (currentDates != null && (liveDateTo = currentDates.getLiveDateTo()) != null
                        && longValue == liveDateTo.getMillis()) {
                    isLiveEnd = true;
                } else {
                    isLiveEnd = false;
                }
                // The delay can be negative once the boundary has passed; an end five seconds ago
                // gives -5000.
                long n = longValue - new DateTime().getMillis();
                Job timerJob = obj.timerJob;
                if (timerJob != null) {
                    // The old timer is cancelled before being replaced, so this path leaves at
                    // most one timer per watcher.
                    timerJob.cancel(null);
                }
                obj.timerJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(new LoggingExceptionHandler("Error waiting for live status change for content " + obj.contentId + '!', null, 2)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStatusChangeTask(n, obj, isLiveEnd));
            }
        }
    }

    public final void restartTimer(int n) {
        // Mask 2 makes the helper use true for b.
        restartTimer(this, n, true, null, 2);
    }

    public final void restartTimer(int n, boolean b) {
        // Mask 0 keeps the caller's b.
        restartTimer(this, n, b, null, 0);
    }

    public LiveStatusWatcher(ContentRepository contentRepository) {
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        this.repository = contentRepository;
        this.liveDates = new MutableLiveData<LiveDates>();
    }
}
