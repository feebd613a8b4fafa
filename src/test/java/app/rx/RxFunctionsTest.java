/*
 * Checks that RxFunctions.ERROR_CONSUMER passes an error to the global RxJava error handler. The
 * error arrives wrapped in OnErrorNotImplementedException, with the original as its cause.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;

public class RxFunctionsTest {

    @Test
    public void errorConsumerReportsAMissingErrorHandler() throws Exception {
        List<Throwable> global = new ArrayList<>();
        // The global handler is swapped to capture errors. The reset in finally restores the
        // default even when an assertion fails, so later tests are not affected.
        RxJavaPlugins.setErrorHandler(global::add);
        try {
            IllegalStateException e = new IllegalStateException("boom");
            RxFunctions.ERROR_CONSUMER.accept(e);
            assertEquals(1, global.size());
            assertTrue(global.get(0) instanceof OnErrorNotImplementedException);
            assertSame(e, global.get(0).getCause());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
