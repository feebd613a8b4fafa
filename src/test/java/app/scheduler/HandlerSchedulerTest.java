/*
 * Checks HandlerScheduler on Robolectric's main looper, whose clock only moves through idleFor, so
 * delays run deterministically. One test shows that a disposed worker drops both its queued and
 * its later tasks. The other shows that MainScheduler runs a direct task after its delay, skips
 * one disposed before it is due, and hands a task's exception to the RxJava plugin error handler.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerSchedulerTest {

    /**
     * Records which tasks ran, in order.
     */
    private final List<String> runs = new ArrayList<>();

    @After
    public void tearDown() {
        // Resetting after each test keeps a custom plugin error handler from leaking into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void disposedWorkerDropsPendingAndNewWork() {
        Scheduler.Worker worker = new HandlerScheduler(new Handler(Looper.getMainLooper()), false).createWorker();
        worker.schedule(() -> runs.add("a"), 10, TimeUnit.MILLISECONDS);
        worker.schedule(() -> runs.add("b"), 20, TimeUnit.MILLISECONDS);
        // 15 ms runs a, which is due at 10 ms, but not b, which is due at 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.MILLISECONDS);
        worker.dispose();
        // After dispose, schedule returns EmptyDisposable.INSTANCE instead of queuing the task.
        assertSame(EmptyDisposable.INSTANCE, worker.schedule(() -> runs.add("c")));
        // Advancing well past 20 ms shows that b was dropped by dispose too, not only c.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("a"), runs);
    }

    @Test
    public void directTaskRunsOnTheMainLooperAndReportsErrorsToPlugins() {
        List<Throwable> global = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(global::add);
        Scheduler scheduler = MainScheduler.getScheduler();
        scheduler.scheduleDirect(() -> runs.add("direct"), 5, TimeUnit.MILLISECONDS);
        scheduler.scheduleDirect(() -> {
            throw new IllegalStateException("task");
        });
        // Disposed before the looper reaches 5 ms, so it never runs.
        scheduler.scheduleDirect(() -> runs.add("cancelled"), 5, TimeUnit.MILLISECONDS).dispose();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        assertEquals(List.of("direct"), runs);
        assertEquals(1, global.size());
        // The handler receives an error carrying the task's own message.
        assertEquals("task", global.get(0).getMessage());
    }
}
