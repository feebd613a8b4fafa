package sequence;

import java.util.Iterator;

import markers.ReadOnlyMapMarker;

public final class SequenceIterable implements Iterable<Object>, ReadOnlyMapMarker {

    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        // The raw cast lets a sequence of any element type feed a for-each loop.
        return (Iterator)this.sequence.iterator();
    }
}
