/*
 * Function1 that accepts a Throwable, reads the HTTP status when it is a retrofit HttpException
 * and always returns Unit; a non-Throwable argument fails the cast with ClassCastException.
 */
package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import retrofit2.HttpException;

public final class ErrorCodeLogger extends Lambda implements Function1 {

    public static final ErrorCodeLogger INSTANCE = new ErrorCodeLogger();

    public ErrorCodeLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        if (error instanceof HttpException) {
            // the code is read but not used
            int code = ((HttpException) error).code();
        }
        return Unit.INSTANCE;
    }
}
