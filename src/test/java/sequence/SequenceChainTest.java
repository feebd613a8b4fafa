/*
 * Checks Kotlin sequences implemented in Java: a skipping sequence that merges repeated drops, a
 * lazy mapping sequence, and a sequence over one iterator that can be iterated only once.
 */
package sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import org.junit.Test;

public class SequenceChainTest {

    private static <T> Sequence<T> of(T... items) {
        // Gives a fresh iterator on each call, so sequences built here can be walked more than
        // once.
        return () -> Arrays.asList(items).iterator();
    }

    @Test
    public void takeSequenceSkipsCountAndDropAddsToIt() {
        TakeSequence<String> skip3 = new TakeSequence<>(of("a", "b", "c", "d", "e"), 3);
        assertEquals(Arrays.asList("d", "e"), SequenceUtil.toList(skip3));
        // Skipping more items than there are gives an empty result, not an error.
        assertEquals(0, SequenceUtil.toList(new TakeSequence<>(of("a", "b"), 3)).size());

        // Dropping from a skipping sequence adds the counts, 3 + 1 = 4, over the same source
        // instead of nesting.
        TakeSequence<String> merged = (TakeSequence<String>) skip3.drop(1);
        assertEquals(4, merged.count);
        assertTrue(merged.source == skip3.source);
        assertEquals(Arrays.asList("e"), SequenceUtil.toList(merged));

        // A count that overflows wraps this sequence instead of merging.
        TakeSequence<String> wrapped = (TakeSequence<String>) skip3.drop(Integer.MAX_VALUE);
        assertTrue(wrapped.source == skip3);
    }

    @Test(expected = IllegalArgumentException.class)
    public void takeSequenceRejectsNegativeCount() {
        new TakeSequence<>(of("a"), -1);
    }

    @Test
    public void mappingIsLazyAndRunsPerNext() {
        List<Integer> seen = new ArrayList<>();
        MappingSequence<Integer, Integer> doubled = new MappingSequence<>(of(1, 2, 3), v -> {
            seen.add(v);
            return v * 2;
        });
        Iterator<Integer> it = doubled.iterator();
        assertTrue(it.hasNext());
        // hasNext alone does not run the mapper; next runs it once for that item.
        assertTrue(seen.isEmpty());
        assertEquals(Integer.valueOf(2), it.next());
        assertEquals(Arrays.asList(1), seen);
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // A second pass maps again, and the chain of skip then map composes.
        assertEquals(Arrays.asList(4, 6), SequenceUtil.toList(new TakeSequence<>(doubled, 1)));
        // The mapper ran for 1 even though that item was skipped, so skipping does not avoid
        // mapping: 1 from the first pass, then 1, 2, 3.
        assertEquals(Arrays.asList(1, 1, 2, 3), seen);
    }

    @Test
    public void iteratorSequenceCanBeConsumedOnlyOnce() {
        Sequence<String> once = SequenceFactory.asSequence(Arrays.asList("x", "y").iterator());
        List<Object> out = new ArrayList<>();
        for (Object o : new SequenceIterable(once)) {
            out.add(o);
        }
        assertEquals(Arrays.asList("x", "y"), out);
        try {
            // The single iterator is already used up, so a second request fails.
            once.iterator();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(SequenceUtil.toList(of()).iterator().hasNext());
    }
}
