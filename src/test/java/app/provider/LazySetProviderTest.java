/*
 * Checks that LazySetProvider calls none of its wrapped providers until the first get. Each
 * provider is then called once, however many gets follow. The result is a set that refuses
 * changes, and pendingProviders is cleared once resolved.
 */
package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.firebase.inject.Provider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LazySetProviderTest {

    @Test
    public void resolvesEveryProviderOnceAndHandsOutAReadOnlySet() {
        AtomicInteger calls = new AtomicInteger();
        Provider<String> a = () -> { calls.incrementAndGet(); return "a"; };
        Provider<String> b = () -> { calls.incrementAndGet(); return "b"; };
        LazySetProvider<String> provider = new LazySetProvider<>(Arrays.asList(a, b));
        // Construction alone calls neither provider.
        assertEquals(0, calls.get());

        @SuppressWarnings("unchecked")
        Set<String> first = (Set<String>) provider.get();
        Object second = provider.get();

        assertEquals(new HashSet<>(Arrays.asList("a", "b")), first);
        assertEquals(first, second);
        // Two calls after two gets: the second get reuses the resolved set instead of asking a and
        // b again.
        assertEquals(2, calls.get());
        assertNull(provider.pendingProviders);
        // The set handed out is read-only, so adding to it throws instead of changing what later
        // gets return.
        assertThrows(UnsupportedOperationException.class, () -> first.add("c"));
    }
}
