package app.watch;

/**
 * Interface for watch time updatable data source.
 */
public interface WatchTimeUpdater {

    final class WatchTimeUpdaterDefaults {

        // Each set bit in mask replaces the matching trailing argument with its default value.
        public static void updateWatchTime(WatchTimeUpdater receiver, int contentId, long watchTime, Long duration, boolean finished, int accountId, int mask, Object unused) {
            // Bits 1 and 2 are never read. Example: mask 12 (4 | 8) gives a null duration and
            // false finished but keeps accountId.
            Long resolvedDuration = (mask & 4) != 0 ? null : duration;
            boolean resolvedFinished = (mask & 8) != 0 ? false : finished;
            int resolvedAccountId = (mask & 16) != 0 ? -1 : accountId;
            ((ProfileWatchRepository) receiver).updateWatchTime(contentId, watchTime, resolvedDuration, resolvedFinished, resolvedAccountId);
        }
    }
}
