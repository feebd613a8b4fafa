/*
 * Checks small runtime classes: a synchronized lazy value, a packed version number, a pair, a
 * result holder, and an error with a default message.
 */
package ld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RuntimeCopiesTest {

    @Test
    public void synchronizedLazyRunsInitializerOnceAndDropsIt() {
        AtomicInteger calls = new AtomicInteger();
        // The initializer counts its calls, so the test can check that it runs once and only on
        // the first read.
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> "v" + calls.incrementAndGet(), null, 2);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls.get());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals(1, calls.get());
        // The initializer is cleared after the first read, so nothing keeps a reference to it.
        assertNull(lazy.initializer);
        assertEquals("v1", lazy.toString());
    }

    @Test
    public void versionPacksOneBytePerComponent() {
        // 66847 is 1 × 65536 + 5 × 256 + 31, one byte per component with major highest, so
        // comparing packed values orders versions.
        assertEquals(66847, Version.CURRENT.packed);
        assertEquals("1.5.31", Version.CURRENT.toString());
        assertTrue(new Version(1, 6, 0).compareTo(new Version(1, 5, 255)) > 0);
        assertEquals(new Version(2, 0, 0), new Version(2, 0, 0));
        assertNotEquals(new Version(2, 0, 1), new Version(2, 0, 0));
        // Any component outside 0 to 255 would not fit in its byte and is rejected.
        for (int[] bad : new int[][] {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}}) {
            try {
                new Version(bad[0], bad[1], bad[2]);
                throw new AssertionError("accepted " + bad[0] + "." + bad[1] + "." + bad[2]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void pairComparesBothFieldsWithNullSafety() {
        assertEquals(new Pair2<>(null, "b"), new Pair2<>(null, "b"));
        assertNotEquals(new Pair2<>("a", "b"), new Pair2<>("a", null));
        assertNotEquals(new Pair2<>("a", "b"), new Pair2<>("x", "b"));
        // 65 is 2 × 31 + 3; a null first counts as 0, giving 3.
        assertEquals(65, new Pair2<>(2, 3).hashCode());
        assertEquals(3, new Pair2<>(null, 3).hashCode());
        assertEquals("(a, null)", new Pair2<>("a", null).toString());
    }

    @Test
    public void resultExposesOnlyAFailuresException() {
        IllegalStateException e = new IllegalStateException();
        assertSame(e, Result.exceptionOrNull(new Result.Failure(e)));
        // Any value that is not a Failure yields null.
        assertNull(Result.exceptionOrNull("value"));
        assertEquals(new Result.Failure(e), new Result.Failure(e));
        // Two failures with different exception instances are unequal, because the exception's
        // equals is identity.
        assertFalse(new Result.Failure(e).equals(new Result.Failure(new IllegalStateException())));
        assertEquals("Failure(" + e + ")", new Result.Failure(e).toString());
        assertEquals("An operation is not implemented.", new NotImplementedError(null, 1).getMessage());
    }
}
