/*
 * Lazy Sequence that applies a transform to each element of its source as the element is read.
 * Every iterator() call starts a new pass over source.iterator(), and nothing is cached.
 */
package sequence;

import java.util.Iterator;

import app.function.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappingSequence<T, R> implements Sequence<R> {

    public final Sequence<T> source;

    public final Function1<T, R> transform;

    @SuppressWarnings("unchecked")
    public MappingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> function) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) function;
    }

    @Override
    public Iterator<R> iterator() {
        return new MappingIterator();
    }


    private final class MappingIterator implements Iterator<R>, KMappedMarker {

        private final Iterator<T> sourceIterator = MappingSequence.this.source.iterator();

        @Override
        public R next() {
            // transform runs once per next call, so reading the same position on two passes calls
            // it twice, and an exception it throws reaches the caller of next.
            return MappingSequence.this.transform.invoke(sourceIterator.next());
        }

        @Override
        public boolean hasNext() {
            return sourceIterator.hasNext();
        }

        @Override
        public void remove() {
            // Read-only: removal always throws UnsupportedOperationException.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
