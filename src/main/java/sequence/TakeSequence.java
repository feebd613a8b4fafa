/*
 * Lazy sequence that skips the first count elements of its source and yields the rest. drop and
 * take fold further skipping or limiting into one wrapper over the original source when the counts
 * fit in an int.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SubSequence;

public final class TakeSequence<T> implements Sequence<T>, DropTakeSequence<T> {

    public final Sequence<T> source;

    public final int count;

    @SuppressWarnings("unchecked")
    public TakeSequence(Sequence<? extends T> sequence, int count) {
        this.source = (Sequence<T>) sequence;
        this.count = count;
        // A negative count throws IllegalArgumentException; for -1 the message ends with "but was
        // -1.".
        if (count < 0) {
            String str = "count must be non-negative, but was " + count + '.';
            throw new IllegalArgumentException(str);
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // Merges into one skip over the source; for example, count 3 then drop(2) skips 5 source
        // elements.
        int d = this.count + n;
        // an overflowing sum wraps the sequence instead of merging the counts
        if (d < 0) {
            return new TakeSequence<T>(this, n);
        }
        else {
            return new TakeSequence<T>(source, d);
        }
    }

    @Override
    public Sequence<T> take(int n) {
        // Taking n after skipping count keeps the source elements from count up to count+n.
        int end = this.count + n;
        // If count + n overflows, for example count Integer.MAX_VALUE with n 1, Kotlin's own take
        // wraps this sequence.
        if (end < 0) {
            return new kotlin.sequences.TakeSequence<T>(this, n);
        }
        return new SubSequence<T>(source, count, end);
    }

    @Override
    public Iterator<T> iterator() {
        return new TakeIterator<T>(this);
    }


    private static final class TakeIterator<T> implements Iterator<T>, KMappedMarker {

        private final Iterator<T> sourceIterator;

        private int remaining;

        public TakeIterator(TakeSequence<T> take) {
            sourceIterator = take.source.iterator();
            // remaining starts at count and only decreases, so the skipping is done once, on the
            // first hasNext or next.
            remaining = take.count;
        }

        // skips the first count elements of the source before the first element is read
        private void skip() {
            while (remaining > 0 && sourceIterator.hasNext()) {
                sourceIterator.next();
                remaining -= 1;
            }
        }

        @Override
        public boolean hasNext() {
            skip();
            return sourceIterator.hasNext();
        }

        @Override
        public T next() {
            skip();
            // If the source had no more than count elements, skip leaves it exhausted, and next
            // throws whatever the source iterator throws.
            return sourceIterator.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
