/*
 * A Lazy whose value is fixed at construction, so isInitialized always returns true;
 * SynchronizedLazy writes one of these in its own place when serialized.
 */
package ld;

import java.io.Serializable;

import kotlin.Lazy;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
