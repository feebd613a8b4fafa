package selection;

import com.google.android.exoplayer2.Format;

/**
 * Sorts formats into groups given as int flags, and gives each group a weight for track
 * selection. PlayerSDK holds the classifier the app installs (VideoSizeClassifier by default).
 */
public abstract class FormatClassifier {
    /**
     * The value the subclass passes up; VideoSizeClassifier passes 1.
     */
    public final int mode;

    public FormatClassifier(int mode) {
        this.mode = mode;
    }

    /**
     * The group flag of the format; 0 when the classifier does not sort formats of its kind.
     */
    public abstract int classify(Format format);

    /**
     * Combines a group set with one more group.
     */
    public abstract int combine(int groups, int group);

    /**
     * Whether two group sets have a group in common.
     */
    public abstract boolean matches(int groups, int requiredGroups);

    /**
     * The selection weight of a group.
     */
    public abstract float getWeight(int group);
}
