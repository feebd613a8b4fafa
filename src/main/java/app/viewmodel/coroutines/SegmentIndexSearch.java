package app.viewmodel.coroutines;

public final class SegmentIndexSearch {
    // Binary search for pos + 1 in the directory; a miss yields the insertion point.
    public static final int findSegmentIndex(okio.SegmentedByteString segmented, int pos) {
        int[] directory = segmented.getDirectory$okio();
        // The key is pos + 1, not pos.
        int key = pos + 1;
        int low = 0;
        int segmentCount = segmented.getSegments$okio().length;
        // Only the first segments.length entries of directory are searched.
        int high = segmentCount - 1;
        while (true) {
            int index;
            if (low <= high) {
                index = (low + high) >>> 1;
                int midValue = directory[index];
                if (midValue < key) {
                    low = index + 1;
                    continue;
                }
                if (midValue > key) {
                    high = index - 1;
                    continue;
                }
            } else {
                index = -low - 1;
            }
            // A miss at insertion point p gives -p - 1, and ~ turns it back into p; for example,
            // low 3 gives -4, then 3.
            return index < 0 ? ~index : index;
        }
    }
}
