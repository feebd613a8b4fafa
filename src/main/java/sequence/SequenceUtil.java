package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/**
 * Collects a sequence into a read-only list by draining its iterator.
 */
public final class SequenceUtil extends SequenceFactory {

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList list = new ArrayList<>();
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }
        // optimizeReadOnlyList returns an empty list for no elements and a singleton for one; an
        // endless sequence never returns.
        return CollectionsKt.optimizeReadOnlyList(list);
    }

}
