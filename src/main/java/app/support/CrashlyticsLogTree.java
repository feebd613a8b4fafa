/*
 * A Timber tree that launches one coroutine on the IO dispatcher for each log call. That coroutine
 * drops messages whose priority is not in loggablePriorities. Otherwise it queues the message on
 * the Crashlytics controller's worker, stamped with the milliseconds elapsed since the core
 * started, and records the throwable when there is one. Failures inside the coroutine go to a
 * LoggingExceptionHandler, not to the caller of log.
 */
package app.support;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.crashlytics.android.Crashlytics;

import com.crashlytics.android.core.CrashlyticsController;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.LogWriteTask;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Log tree that forwards warning and error messages, and their throwables, to Crashlytics.
 */
public final class CrashlyticsLogTree extends Timber.Tree {
    // Android log priorities ERROR (6) and WARN (5)
    public final List<Integer> loggablePriorities = CollectionsKt.listOf(new Integer[]{6, 5});

    @Override
    public void log(final int priority, final String tag, @NotNull final String message, final Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");

        // Hand-written suspend lambda that captures priority, message and t from log. create and
        // invoke each build a fresh LogTask, and invokeSuspend has no suspension point, so the
        // body runs straight through.
        @DebugMetadata(c = "lv.lmt.straume.common.util.CrashlyticsLogTree$log$1", f = "CrashlyticsLogTree.kt", l = {}, m = "invokeSuspend")
        final class LogTask extends SuspendLambda implements Function2<Object, Object, Object> {

            LogTask(Continuation<?> completion) {
                // Arity 2 matches the (scope, continuation) shape that launch uses to start the
                // block.
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                return new LogTask((Continuation<?>) completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure, before any work is done.
                kotlin.ResultKt.throwOnFailure(result);
                // The priority filter runs inside the coroutine, so a coroutine is launched even
                // for messages that are then dropped.
                if (!CrashlyticsLogTree.this.loggablePriorities.contains(priority)) {
                    return Unit.INSTANCE;
                }

                // Queues the message for the Crashlytics log, stamped with the time since the core started
                Crashlytics crashlytics = Crashlytics.getInstance();
                CrashlyticsCore core = crashlytics.core;
                // A missing core throws NullPointerException here, which goes to the coroutine's
                // exception handler.
                Objects.requireNonNull(core);
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashlyticsController controller = core.controller;
                // The write is queued on the controller's worker rather than performed on this IO
                // thread.
                controller.worker.submit(new LogWriteTask(controller, elapsed, message));
                if (t != null) {
                    Crashlytics.getInstance().recordException(t);
                }

                return Unit.INSTANCE;
            }

            @NotNull
            @Override
            public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new LogTask(completion);
            }
        }

        // Each call builds a fresh scope, so launches are independent of each other and of any
        // lifecycle. Mask 2 keeps the message and passes a null callback, so failures are only
        // logged.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(new LoggingExceptionHandler("Error sending log to crashlytics", null, 2))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogTask(null));
    }
}
