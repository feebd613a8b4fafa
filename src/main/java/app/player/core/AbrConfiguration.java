/*
 * Holds a fixed set of adaptive-bitrate tuning values and makes them comparable, hashable and
 * transferable through an Android Parcel. Every field is final and set once by the constructor, so
 * an instance cannot change after it is built. equals compares all nineteen fields, while hashCode
 * folds in only the leading eleven. writeToParcel and CREATOR.createFromParcel must list the
 * fields in exactly the same order and with the same types, because a Parcel is read back by
 * position and carries no field names.
 */
package app.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import drm.license.BooleanHash;
import player.datasource.IntHashUtil;
import player.datasource.LongHashUtil;
import util.ObjectUtils;

/**
 * Configuration for the ABR implementations used in our player.
 */
public class AbrConfiguration implements Parcelable {

    public final long maxInitialBitrate;

    public final long minDurationForQualityIncreaseUs;

    public final long maxDurationForQualityDecreaseUs;

    public final long minDurationToRetainAfterDiscardUs;

    public final long safeBufferSizeUs;

    public final float downloadTimeFactor;

    public final float bandwidthFraction;

    /**
     * The only object-typed field and the only one that may be null; hashCode turns null into 0,
     * and the Parcel round trip carries null through as null.
     */
    public final Format manualSelection;

    public final int    initialTrackSelection;

    /**
     * Written to the Parcel as an int, 1 for true and 0 for false, and read back as true only when
     * that int is 1.
     */
    public final boolean keepInitialSelection;

    /**
     * The last field that hashCode folds in; the eight fields declared after it change the result
     * of equals but never the hash.
     */
    public final int      method;

    public final int percentileWeight;

    public final float percentile;

    public final int bytesThreshold;

    public final int timeThresholdMs;

    public final long minSampledBytes;

    public final float degradationPenalty;

    public final float degradationRecovery;

    public final int minDegradationSamples;

    /**
     * Constructs a new instance with the given values.
     */
    public AbrConfiguration(
            long maxInitialBitrate,
            long minDurationForQualityIncreaseUs,
            long maxDurationForQualityDecreaseUs,
            long minDurationToRetainAfterDiscardUs,
            long safeBufferSizeUs,
            float downloadTimeFactor,
            float bandwidthFraction,
            Format manualSelection,
            int initialTrackSelection,
            boolean keepInitialSelection,
            int method,
            int percentileWeight,
            float percentile,
            int bytesThreshold,
            int timeThresholdMs,
            long minSampledBytes,
            float degradationPenalty,
            float degradationRecovery,
            int minDegradationSamples) {
        // Each argument is stored exactly as given, with no range, sign or null checks, so the
        // constructor accepts any combination of values.
        this.maxInitialBitrate = maxInitialBitrate;
        this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseUs;
        this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseUs;
        this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardUs;
        this.safeBufferSizeUs = safeBufferSizeUs;
        this.downloadTimeFactor = downloadTimeFactor;
        this.bandwidthFraction = bandwidthFraction;
        this.manualSelection = manualSelection;
        this.initialTrackSelection = initialTrackSelection;
        this.keepInitialSelection = keepInitialSelection;
        this.method = method;
        this.percentileWeight = percentileWeight;
        this.percentile = percentile;
        this.bytesThreshold = bytesThreshold;
        this.timeThresholdMs = timeThresholdMs;
        this.minSampledBytes = minSampledBytes;
        this.degradationPenalty = degradationPenalty;
        this.degradationRecovery = degradationRecovery;
        this.minDegradationSamples = minDegradationSamples;
    }

    /**
     * Returning 0 declares that the parceled form holds no special contents such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing exact classes rather than using instanceof means an instance of a subclass is
        // never equal to a plain AbrConfiguration, which keeps equals symmetric since this class
        // is not final.
        if (o == null || AbrConfiguration.class != o.getClass()) {
            return false;
        }

        AbrConfiguration that = (AbrConfiguration) o;

        if (maxInitialBitrate != that.maxInitialBitrate) {
            return false;
        }
        if (minDurationForQualityIncreaseUs != that.minDurationForQualityIncreaseUs) {
            return false;
        }
        if (maxDurationForQualityDecreaseUs != that.maxDurationForQualityDecreaseUs) {
            return false;
        }
        if (minDurationToRetainAfterDiscardUs != that.minDurationToRetainAfterDiscardUs) {
            return false;
        }
        if (safeBufferSizeUs != that.safeBufferSizeUs) {
            return false;
        }
        // Float fields are compared with != rather than a tolerance, so values that differ only by
        // rounding from separate arithmetic make the two configurations unequal.
        if (downloadTimeFactor != that.downloadTimeFactor) {
            return false;
        }
        if (bandwidthFraction != that.bandwidthFraction) {
            return false;
        }
        if (!ObjectUtils.areEqual(manualSelection, that.manualSelection)) {
            return false;
        }
        if (initialTrackSelection != that.initialTrackSelection) {
            return false;
        }
        if (keepInitialSelection != that.keepInitialSelection) {
            return false;
        }
        if (method != that.method) {
            return false;
        }
        if (percentileWeight != that.percentileWeight) {
            return false;
        }
        if (percentile != that.percentile) {
            return false;
        }
        if (bytesThreshold != that.bytesThreshold) {
            return false;
        }
        if (timeThresholdMs != that.timeThresholdMs) {
            return false;
        }
        if (minSampledBytes != that.minSampledBytes) {
            return false;
        }
        if (degradationPenalty != that.degradationPenalty) {
            return false;
        }
        if (degradationRecovery != that.degradationRecovery) {
            return false;
        }
        // Reaching this line means all eighteen earlier fields matched, so the last int decides
        // the result.
        return minDegradationSamples == that.minDegradationSamples;

    }

    @Override
    public int hashCode() {
        // Hashes the leading fields equals compares, in the same order, so equal instances hash
        // alike. A field hashed here must also be compared in equals.
        int result = 0;
        result = LongHashUtil.combineLongHash(maxInitialBitrate, result, 31);
        result = LongHashUtil.combineLongHash(minDurationForQualityIncreaseUs, result, 31);
        result = LongHashUtil.combineLongHash(maxDurationForQualityDecreaseUs, result, 31);
        result = LongHashUtil.combineLongHash(minDurationToRetainAfterDiscardUs, result, 31);
        result = LongHashUtil.combineLongHash(safeBufferSizeUs, result, 31);
        // Float.valueOf(x).hashCode() is the float's floatToIntBits value, which is added to the
        // running result before the multiply by 31, the same step used for bandwidthFraction next.
        result = (Float.valueOf(downloadTimeFactor).hashCode() + result) * 31;
        result = (Float.valueOf(bandwidthFraction).hashCode() + result) * 31;
        // A null selection adds 0, so a running result of 5 becomes (5 + 0) * 31 = 155.
        result = (result + (manualSelection != null ? manualSelection.hashCode() : 0)) * 31;
        result = IntHashUtil.combineIntHash(initialTrackSelection, result, 31);
        result = BooleanHash.combineBooleanHash(keepInitialSelection, result, 31);
        // Integer.valueOf(method).hashCode() is method itself, and it is added after the last
        // multiply without a further one; for example, method 2 adds exactly 2 to the running
        // result.
        return Integer.valueOf(method).hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields, but not in declaration order, so a reader comparing this
        // output with the constructor arguments has to match them by name rather than by position.
        return "AbrConfiguration{" +
                "maxInitialBitrate=" + maxInitialBitrate +
                ", minDurationForQualityIncreaseUs=" + minDurationForQualityIncreaseUs +
                ", maxDurationForQualityDecreaseUs=" + maxDurationForQualityDecreaseUs +
                ", bandwidthFraction=" + bandwidthFraction +
                ", initialTrackSelection=" + initialTrackSelection +
                ", keepInitialSelection=" + keepInitialSelection +
                ", method=" + method +
                ", minDurationToRetainAfterDiscardUs=" + minDurationToRetainAfterDiscardUs +
                ", safeBufferSizeUs=" + safeBufferSizeUs +
                ", downloadTimeFactor=" + downloadTimeFactor +
                ", manualSelection=" + manualSelection +
                ", percentileWeight=" + percentileWeight +
                ", percentile=" + percentile +
                ", bytesThreshold=" + bytesThreshold +
                ", timeThresholdMs=" + timeThresholdMs +
                ", minSampledBytes=" + minSampledBytes +
                ", degradationPenalty=" + degradationPenalty +
                ", degradationRecovery=" + degradationRecovery +
                ", minDegradationSamples=" + minDegradationSamples +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with createFromParcel: each value must be read back
        // with the matching type at the same position, or every later field is read from the wrong
        // bytes.
        dest.writeLong(maxInitialBitrate);
        dest.writeLong(minDurationForQualityIncreaseUs);
        dest.writeLong(maxDurationForQualityDecreaseUs);
        dest.writeLong(minDurationToRetainAfterDiscardUs);
        dest.writeLong(safeBufferSizeUs);
        dest.writeFloat(downloadTimeFactor);
        dest.writeFloat(bandwidthFraction);
        // The nested Format is written with flags 0 rather than the caller's flags; a null
        // selection is written as a null marker that readParcelable returns as null.
        dest.writeParcelable(manualSelection, 0);
        dest.writeInt(initialTrackSelection);
        dest.writeInt(keepInitialSelection ? 1 : 0);
        dest.writeInt(method);
        dest.writeInt(percentileWeight);
        dest.writeFloat(percentile);
        dest.writeInt(bytesThreshold);
        dest.writeInt(timeThresholdMs);
        dest.writeLong(minSampledBytes);
        dest.writeFloat(degradationPenalty);
        dest.writeFloat(degradationRecovery);
        dest.writeInt(minDegradationSamples);
    }

    /**
     * Android locates this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AbrConfiguration> CREATOR = new Parcelable.Creator<AbrConfiguration>() {
        @Override
        public AbrConfiguration createFromParcel(Parcel source) {
            // Java evaluates constructor arguments left to right, so the reads below happen in the
            // same order as the writes in writeToParcel; swapping two arguments would hand each
            // value to the wrong parameter. readParcelable is given this class's loader so that
            // the Format class can be resolved while unparcelling.
            return new AbrConfiguration(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readParcelable(AbrConfiguration.class.getClassLoader()),
                    source.readInt(),
                    source.readInt() == 1,
                    source.readInt(),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt()
            );
        }

        @Override
        public AbrConfiguration[] newArray(int size) {
            // Returns an array of nulls of the requested size for reading arrays of this type from
            // a Parcel.
            return new AbrConfiguration[size];
        }
    };
}
