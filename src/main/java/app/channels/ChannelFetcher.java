package app.channels;

import java.util.List;

public interface ChannelFetcher extends ChannelSource {
    final class DefaultImpls {
        /** Fills in the defaults: forceFetch = true, categories = empty list. */
        public static Object fetchChannels$default(ChannelFetcher fetcher, boolean forceFetch, List categories, kotlin.coroutines.Continuation continuation, int mask, Object marker) {
            // Bit 1 of mask overrides forceFetch and bit 2 overrides categories; mask 3 overrides
            // both.
            boolean actualForceFetch = (mask & 1) != 0 ? true : forceFetch;
            List actualCategories = (mask & 2) != 0 ? kotlin.collections.EmptyList.INSTANCE : categories;
            // Any other ChannelFetcher implementation fails here with ClassCastException.
            return ((ChannelSourceImpl) fetcher).fetchChannels(actualForceFetch, actualCategories, continuation);
        }
    }
}
