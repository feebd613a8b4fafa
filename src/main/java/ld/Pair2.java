/*
 * Immutable, serializable pair of two values with value-based equality and a "(first, second)"
 * string form.
 */
package ld;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pair2) {
                Pair2 pair = (Pair2) obj;
                if (!Intrinsics.areEqual(first, pair.first) || !Intrinsics.areEqual(second, pair.second)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        A a = first;
        // Combines the parts as hash(first) × 31 + hash(second), with null counting as 0; for
        // example, hashes 1 and 2 give 33.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
