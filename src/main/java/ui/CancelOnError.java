/*
 * Error handler that, for any Throwable, tells the retry callback to give up, then resets the
 * retry manager and returns Unit.
 */
package ui;

import ld.Unit;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CancelOnError extends Lambda implements Function1 {
    public final RetryManager.RetryCallback callback;
    public final RetryManager manager;

    public CancelOnError(RetryManager.RetryCallback retryCallback, RetryManager retryManager) {
        super(1);
        this.callback = retryCallback;
        this.manager = retryManager;
    }

    @Override
    public Object invoke(Object th) {
        Intrinsics.checkNotNullParameter((Throwable) th, "it");
        this.callback.onGiveUp();
        // Reset runs after onGiveUp, so the counter restarts at zero; the throwable is used only
        // for the null check.
        this.manager.reset();
        return Unit.INSTANCE;
    }
}
