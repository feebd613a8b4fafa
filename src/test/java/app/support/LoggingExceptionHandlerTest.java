/*
 * Checks LoggingExceptionHandler. When a static logger is set, handleException passes it the
 * throwable and the handler's message before running the callback. The handler registers under
 * CoroutineExceptionHandler.Key.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.junit.After;
import org.junit.Test;

public class LoggingExceptionHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final RuntimeException failure = new RuntimeException("boom");

    @After
    public void tearDown() {
        // The logger is static, shared state; clearing it lets the second test run with no logger,
        // as its name requires.
        LoggingExceptionHandler.logger = null;
    }

    @Test
    public void logsWithItsMessageBeforeTheCallbackAndTakesTheHandlerKey() {
        LoggingExceptionHandler.logger = (t, message) -> {
            // The first parameter arrives untyped and is cast to read the failure's message.
            calls.add("log " + message + " " + ((Throwable) t).getMessage());
            return Unit.INSTANCE;
        };
        LoggingExceptionHandler handler = new LoggingExceptionHandler("Error loading", t -> {
            calls.add("callback " + t.getMessage());
            return Unit.INSTANCE;
        });
        handler.handleException(EmptyCoroutineContext.INSTANCE, failure);
        // The order of entries proves that logging happens before the callback.
        assertEquals(List.of("log Error loading boom", "callback boom"), calls);
        assertSame(CoroutineExceptionHandler.Key, handler.getKey());
    }

    @Test
    public void withoutLoggerTheCallbackStillRunsAndDefaultsDropIt() {
        // No logger is set here, yet the callback still runs and adds the single "callback" entry.
        new LoggingExceptionHandler("x", t -> {
            calls.add("callback");
            return Unit.INSTANCE;
        }).handleException(EmptyCoroutineContext.INSTANCE, failure);
        // mask 2: message kept, callback dropped
        LoggingExceptionHandler defaults = new LoggingExceptionHandler("kept", t -> {
            calls.add("dropped");
            return Unit.INSTANCE;
        }, 2);
        defaults.handleException(EmptyCoroutineContext.INSTANCE, failure);
        assertEquals("kept", defaults.errorMessage);
        // Only the first handler's entry is present, so the second callback never ran.
        assertEquals(List.of("callback"), calls);
    }
}
