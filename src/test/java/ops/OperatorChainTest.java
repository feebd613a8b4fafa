/*
 * Checks two pass-through wrappers around an RxJava Observable: one forwards the values and errors
 * of its source unchanged and refuses a null source, the other subscribes to its source afresh for
 * each subscriber.
 */
package ops;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import org.junit.Test;

public class OperatorChainTest {

    @Test
    public void identityOperatorForwardsEverySignal() {
        new IdentityOperator<>(Observable.just(1, 2, 3)).map(v -> v * 10).test().assertResult(10, 20, 30);
        // The error of the source reaches the subscriber with its type kept.
        new IdentityOperator<>(Observable.<Integer>error(new IllegalStateException("x")))
                .test().assertError(IllegalStateException.class);
    }

    @Test
    public void identityOperatorRejectsNullSourceAtConstruction() {
        try {
            new IdentityOperator<Integer>(null);
        } catch (NullPointerException e) {
            assertEquals("source is null", e.getMessage());
            return;
        }
        // Reached only if the constructor returned normally.
        throw new AssertionError("no NullPointerException");
    }

    @Test
    public void sequenceSourceSubscribesItsSourceOnEachSubscription() {
        PublishSubject<String> subject = PublishSubject.create();
        SequenceSource<String> source = new SequenceSource<>(subject);
        io.reactivex.observers.TestObserver<String> first = source.test();
        io.reactivex.observers.TestObserver<String> second = source.filter(s -> s.startsWith("a")).test();
        subject.onNext("a1");
        subject.onNext("b1");
        subject.onComplete();
        // Each subscriber got its own subscription to the subject, so the unfiltered one sees both
        // items and the filtered one only a1.
        first.assertResult("a1", "b1");
        second.assertResult("a1");
        // A null source is accepted without a check.
        new SequenceSource<String>(null);
    }
}
