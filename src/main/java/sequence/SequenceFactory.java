/*
 * Turns a one-time Iterator into a Kotlin Sequence that can be iterated only once.
 */
package sequence;

import java.util.Iterator;

import app.util4.AppHelpers;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceFactory extends AppHelpers {

    @SuppressWarnings("unchecked")
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        // The anonymous sequence is never a ConstrainedOnceSequence, so it is always wrapped, and
        // a second iterator() call throws IllegalStateException.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<T>(sequence) : sequence;
    }
}
