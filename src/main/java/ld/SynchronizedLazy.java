/*
 * Computes a value on the first request, under a lock, and caches it for every later call. The
 * value field starts at the UNINITIALIZED_VALUE sentinel. getValue checks it without locking, then
 * checks again inside the lock before running the initializer, which is dropped after a successful
 * run. Serialization goes through writeReplace, which stores an InitializedLazy holding the
 * computed value.
 */
package ld;

import java.io.Serializable;

import app.function.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0<? extends T> function0, Object obj, int i) {
        this.initializer = function0;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // The lock is always this instance; the second and third constructor arguments are not
        // read.
        this.lock = this;
    }

    @Override
    public String toString() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    @Override
    public T getValue() {
        Object current = this.value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return (T) current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                Function0<? extends T> function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                // If the initializer throws, value stays the sentinel and the initializer is kept,
                // so a later call tries again.
                result = function0.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }
}
