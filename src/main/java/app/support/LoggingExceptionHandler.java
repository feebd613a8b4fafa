/*
 * A coroutine exception handler that passes each uncaught exception, with this handler's fixed
 * message, first to the process-wide logger function if one is set and then to the optional
 * per-handler callback. When neither is set, the exception is dropped. The Element methods
 * delegate to the standard defaults under CoroutineExceptionHandler.Key.
 */
package app.support;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoggingExceptionHandler implements CoroutineExceptionHandler {

    @NotNull
    public final String errorMessage;

    @Nullable
    public final Function1<Throwable, Unit> onException;

    /**
     * Static, so one assignment applies to every handler instance; null turns logging off.
     */
    @Nullable
    public static Function2<? super Throwable, ? super String, Unit> logger = null;

    public LoggingExceptionHandler(@NotNull String errorMessage, @Nullable Function1<? super Throwable, Unit> onException) {
        super();
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
        this.onException = (Function1<Throwable, Unit>) onException;
    }

    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    // Default-arguments constructor: set bits in mask replace the matching argument with its default
    public LoggingExceptionHandler(String log, Function1 onException, int mask) {
        // Mask 2, as CrashlyticsLogTree passes, keeps the message and drops the callback, while
        // mask 3 gives an empty message and no callback.
        this((mask & 1) != 0 ? "" : log, (mask & 2) != 0 ? null : onException);
    }

    /** The message alone: nothing runs after the error is logged. */
    public LoggingExceptionHandler(String log) {
        this(log, null);
    }

    @NotNull
    public CoroutineContext.Key<?> getKey() {
        // The shared handler key lets coroutines look this element up as their exception handler.
        return CoroutineExceptionHandler.Key;
    }

    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Function2<? super Throwable, ? super String, Unit> logger = LoggingExceptionHandler.logger;
        if (logger != null) {
            // The logger runs first, so an exception it throws stops the callback from running.
            logger.invoke(exception, this.errorMessage);
        }

        Function1<Throwable, Unit> onException = this.onException;
        if (onException != null) {
            onException.invoke(exception);
        }

    }

}
