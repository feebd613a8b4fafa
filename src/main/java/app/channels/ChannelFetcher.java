package app.channels;

import java.util.List;

public interface ChannelFetcher extends ChannelSource {
    final class DefaultImpls {
        /** Fills in the defaults: fromCache = true, fields = empty list. */
        public static Object fetchChannels$default(ChannelFetcher fetcher, boolean fromCache, List fields, kotlin.coroutines.Continuation continuation, int mask, Object marker) {
            // Bit 1 of mask overrides fromCache and bit 2 overrides fields; mask 3 overrides
            // both.
            boolean actualFromCache = (mask & 1) != 0 ? true : fromCache;
            List actualFields = (mask & 2) != 0 ? kotlin.collections.EmptyList.INSTANCE : fields;
            // Any other ChannelFetcher implementation fails here with ClassCastException.
            return ((ChannelSourceImpl) fetcher).fetchChannels(actualFromCache, actualFields, continuation);
        }
    }
}
