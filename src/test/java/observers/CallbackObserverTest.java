/*
 * Checks an observer that hands values, errors, completion and subscription to four lambdas, and
 * pins down what happens when a lambda throws or a signal arrives after the stream has ended.
 * Every lambda in the shared observer() writes into events, so each test reads the order of
 * signals from that one list. Errors the observer cannot deliver land in global through the RxJava
 * plugin hook. The last test drives a single-item queue subscription through fusion, poll, dispose
 * and offer.
 */
package observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CallbackObserverTest {

    private final List<Object> events = new ArrayList<>();
    /**
     * Filled by the plugin error handler installed in setUp; the hook is global, so tearDown
     * resets it for later tests.
     */
    private final List<Throwable> global = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setErrorHandler(global::add);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private CallbackObserver<Integer> observer() {
        // A negative value makes the value callback throw, which the first test uses to turn a
        // value into an error.
        return new CallbackObserver<>(v -> {
            if (v < 0) {
                throw new IllegalArgumentException("negative");
            }
            events.add(v);
        }, events::add, () -> events.add("complete"), d -> events.add("subscribed"));
    }

    @Test
    public void failingOnNextDisposesUpstreamAndBecomesTheError() {
        PublishSubject<Integer> subject = PublishSubject.create();
        CallbackObserver<Integer> observer = observer();
        subject.subscribe(observer);
        subject.onNext(1);
        subject.onNext(-1);
        subject.onNext(2);
        assertFalse(subject.hasObservers());
        assertTrue(observer.isDisposed());
        // The expected list is subscribed, 1, then the exception; the 2 sent after disposal never
        // arrives because the subject has dropped the observer.
        assertEquals(3, events.size());
        assertEquals(1, events.get(1));
        assertTrue(events.get(2) instanceof IllegalArgumentException);
    }

    @Test
    public void completeRunsTheActionOnceAndLaterErrorsGoToThePlugins() {
        CallbackObserver<Integer> observer = observer();
        observer.onSubscribe(Disposables.empty());
        observer.onComplete();
        observer.onComplete();
        RuntimeException late = new RuntimeException("late");
        observer.onError(late);
        // Only subscribed and one complete: the second onComplete and the late onError add nothing
        // to events.
        assertEquals(2, events.size());
        assertEquals("complete", events.get(1));
        assertTrue(observer.isDisposed());
        assertEquals(1, global.size());
        // The late error reaches the handler wrapped, so the original is its cause and not the
        // reported throwable itself.
        assertSame(late, global.get(0).getCause());
    }

    @Test
    public void failingErrorCallbackReportsBothErrors() {
        CallbackObserver<Integer> observer = new CallbackObserver<>(v -> { }, e -> {
            throw new IllegalStateException("callback");
        }, () -> { }, d -> { });
        observer.onError(new RuntimeException("source"));
        assertEquals(1, global.size());
        // The source error and the one thrown by the error callback come out together as one
        // composite of two.
        assertEquals(2, ((CompositeException) global.get(0)).size());
    }

    @Test
    public void failingSubscribeCallbackCancelsUpstreamAndReportsError() {
        CallbackObserver<Integer> observer = new CallbackObserver<>(v -> { }, events::add, () -> { }, d -> {
            throw new IllegalStateException("subscribe");
        });
        Disposable upstream = Disposables.empty();
        observer.onSubscribe(upstream);
        assertTrue(upstream.isDisposed());
        // The exception from the subscribe callback is handed to the error callback, so it is the
        // only event.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof IllegalStateException);
    }

    @Test
    public void scalarSubscriptionHandsItsItemOutOnce() {
        ScalarSubscription<String> s = new ScalarSubscription<>(null);
        assertEquals(0, s.requestFusion(1));
        assertEquals(2, s.requestFusion(3));
        assertTrue(s.isEmpty());
        assertNull(s.poll());
        // The item field and the state set here are what poll reads; a poll returns the item once,
        // then null, and the subscription reads as empty again.
        s.item = "v";
        s.set(16);
        assertFalse(s.isEmpty());
        assertEquals("v", s.poll());
        assertNull(s.poll());
        assertTrue(s.isEmpty());
        s.dispose();
        assertTrue(s.isDisposed());
        try {
            s.offer("x");
            throw new AssertionError("offer accepted");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
