/*
 * Sorts formats into video size classes and gives each class a selection weight. classify maps a
 * video Format to a one-bit code: 1 for low resolution, 2 for HD, 4 for above 1080p; non-video
 * formats get 0. The codes are distinct bits, so combine ORs them into a set and matches tests for
 * any shared bit. getWeight turns a single code into its weight.
 */
package app.player.core;

import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import selection.FormatClassifier;

public class VideoSizeClassifier extends FormatClassifier {
    /**
     * Code 1, weight 0.2: width below 1280 and height below 720.
     */
    public static final Pair<Integer, Float> lowResPair = new Pair<>(1, Float.valueOf(0.2f));
    /**
     * Code 2, weight 0.5: every size that is neither low-res nor above 1920x1080.
     */
    public static final Pair<Integer, Float> hdPair = new Pair<>(2, Float.valueOf(0.5f));
    /**
     * Code 4, weight 1.0: width above 1920 or height above 1080.
     */
    public static final Pair<Integer, Float> uhdPair = new Pair<>(4, Float.valueOf(1.0f));

    public VideoSizeClassifier() {
        super(1);
    }

    @Override
    public int classify(Format trackFormat) {
        // Track type 2 is ExoPlayer's C.TRACK_TYPE_VIDEO; audio, text and unknown types all return
        // 0.
        if (MimeTypes.getTrackType(trackFormat.sampleMimeType) != 2) {
            return 0;
        }
        // Both limits are inclusive for HD. For example, 1920x1080 and 1280x720 give 2, 2560x1440
        // gives 4, 640x360 gives 1, and 1000x800 gives 2 because its height is not below 720.
        Pair<Integer, Float> trackType = (trackFormat.width > 1920 || trackFormat.height > 1080) ? uhdPair : (trackFormat.width < 1280 && trackFormat.height < 720) ? lowResPair : hdPair;
        return ((Integer) trackType.first).intValue();
    }

    @Override
    public int combine(int formatSupport, int trackType) {
        // For example, combining 1 and 4 gives 5, a set holding both classes.
        return formatSupport | trackType;
    }

    @Override
    public boolean matches(int formatSupport, int requiredSupport) {
        // For example, 5 matches a requirement of 4 but not 2; a requirement of 0 never matches.
        return (formatSupport & requiredSupport) != 0;
    }

    @Override
    public float getWeight(int selectionEligibility) {
        // Only the exact codes 1, 2 and 4 get their own weights; 0 or a combined value such as 3
        // falls through to 1.0.
        Pair<Integer, Float> trackType = lowResPair;
        if (selectionEligibility == ((Integer) trackType.first).intValue()) {
            return ((Float) trackType.second).floatValue();
        }
        Pair<Integer, Float> trackType2 = hdPair;
        if (selectionEligibility == ((Integer) trackType2.first).intValue()) {
            return ((Float) trackType2.second).floatValue();
        }
        Pair<Integer, Float> trackType3 = uhdPair;
        return selectionEligibility == ((Integer) trackType3.first).intValue() ? ((Float) trackType3.second).floatValue() : 1.0f;
    }
}
