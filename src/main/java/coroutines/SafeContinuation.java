/*
 * Wraps a continuation so that it can be resumed at most once. The result field works as a state
 * machine that is changed only through compare-and-set on RESULT_UPDATER. It starts UNDECIDED; a
 * resume in that state just stores the value. A resume after the field holds COROUTINE_SUSPENDED
 * marks it RESUMED and forwards the value to the delegate. The context and the caller frame both
 * come from the delegate.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {

    @Deprecated
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final Continuation<T> delegate;

    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED or a stored result.
     * AtomicReferenceFieldUpdater requires the field to be volatile.
     */
    public volatile Object result;

    public SafeContinuation(Continuation<? super T> continuation) {
        Object returnType = CoroutineSingletons.UNDECIDED;
        this.delegate = (Continuation<T>) continuation;
        this.result = returnType;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(Object result2) {
        // The loop runs again whenever a compare-and-set loses a race, reading the current state
        // fresh each time.
        while (true) {
            Object obj = this.result;
            Object returnType = CoroutineSingletons.UNDECIDED;
            if (obj == returnType) {
                // When a resume comes before suspension, the value stays in result and the
                // delegate is not called.
                if (RESULT_UPDATER.compareAndSet(this, returnType, result2)) {
                    return;
                }
            } else {
                Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj == coroutineSingletons) {
                    // The state becomes RESUMED before the delegate runs, so a second resume
                    // reaches the exception below.
                    if (RESULT_UPDATER.compareAndSet(this, coroutineSingletons, CoroutineSingletons.RESUMED)) {
                        this.delegate.resumeWith(result2);
                        return;
                    }
                } else {
                    // Any other state is RESUMED or an already stored value, so this is a second
                    // resume.
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // The delegate counts as the caller frame only when it implements CoroutineStackFrame;
        // otherwise the result is null.
        return this.delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) this.delegate : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SafeContinuation for ");
        sb.append(this.delegate);
        return sb.toString();
    }
}
