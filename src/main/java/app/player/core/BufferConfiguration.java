/*
 * Holds the buffering thresholds and flags as one value, carries them through an Android Parcel
 * and compares them field by field. writeToParcel and the Parcel constructor must keep the same
 * field order and widths, because the parcel carries no names. equals, hashCode and toString each
 * cover all eleven fields. Every field is public and mutable, so an instance kept in a hashed
 * collection must not be changed afterwards.
 */
package app.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import drm.license.BooleanHash;
import player.datasource.IntHashUtil;
import player.datasource.LongHashUtil;

public class BufferConfiguration implements Parcelable {
    public int bufferSizeBytes;
    public long lowMediaTimeMs;
    public long highMediaTimeMs;
    /**
     * Defaults for the fields that the three-argument constructor does not set; the Parcel
     * constructor overwrites all of them.
     */
    public int bufferSegmentSize = 65536;
    public long minPlaybackStartMs = 2500;
    public long minRebufferStartMs = 5000;
    public boolean prioritizeTimeOverSizeThresholds = true;
    public boolean drainWhileCharging = false;
    public long backBufferDuration = 0;
    public boolean audioFeedAlignedWithVideo = true;
    public boolean videoFeedAlignedWithAudio = true;

    public BufferConfiguration() {
        // Defaults: 16*1024*1024 = 16,777,216 bytes, 15*1000 = 15,000 ms and 60*1000 = 60,000 ms.
        this(16*1024*1024, 15*1000, 60*1000);
    }

    public BufferConfiguration(int bufferSizeBytes, long lowMediaTimeMs, long highMediaTimeMs) {
        this.bufferSizeBytes = bufferSizeBytes;
        this.lowMediaTimeMs = lowMediaTimeMs;
        this.highMediaTimeMs = highMediaTimeMs;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, long, long, int, long, long, byte,
     * byte, long, byte, byte. Any mismatch shifts every later field.
     */
    public BufferConfiguration(Parcel parcel) {
        this.bufferSizeBytes = parcel.readInt();
        this.lowMediaTimeMs = parcel.readLong();
        this.highMediaTimeMs = parcel.readLong();
        this.bufferSegmentSize = parcel.readInt();
        this.minPlaybackStartMs = parcel.readLong();
        this.minRebufferStartMs = parcel.readLong();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.prioritizeTimeOverSizeThresholds = parcel.readByte() != 0;
        this.drainWhileCharging = parcel.readByte() != 0;
        this.backBufferDuration = parcel.readLong();
        this.audioFeedAlignedWithVideo = parcel.readByte() != 0;
        this.videoFeedAlignedWithAudio = parcel.readByte() != 0;
    }
    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * True for the same reference; false for null or any other class, subclasses included, because
     * getClass is compared. Otherwise fields are checked in declaration order, stopping at the
     * first difference.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && BufferConfiguration.class == o.getClass()) {
            BufferConfiguration other = (BufferConfiguration)o;
            if (this.bufferSizeBytes != other.bufferSizeBytes) {
                return false;
            } else if (this.lowMediaTimeMs != other.lowMediaTimeMs) {
                return false;
            } else if (this.highMediaTimeMs != other.highMediaTimeMs) {
                return false;
            } else if (this.bufferSegmentSize != other.bufferSegmentSize) {
                return false;
            } else if (this.minPlaybackStartMs != other.minPlaybackStartMs) {
                return false;
            } else if (this.minRebufferStartMs != other.minRebufferStartMs) {
                return false;
            } else if (this.prioritizeTimeOverSizeThresholds != other.prioritizeTimeOverSizeThresholds) {
                return false;
            } else if (this.drainWhileCharging != other.drainWhileCharging) {
                return false;
            } else if (this.backBufferDuration != other.backBufferDuration) {
                return false;
            } else if (this.audioFeedAlignedWithVideo != other.audioFeedAlignedWithVideo) {
                return false;
            } else {
                return this.videoFeedAlignedWithAudio == other.videoFeedAlignedWithAudio;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the fields in the same order as equals, passing 31 at every step, so instances that
     * equals calls equal get the same hash.
     */
    public int hashCode() {
        // Starts from a constant so that equal configurations hash alike
        int result = 0;
        result = IntHashUtil.combineIntHash(this.bufferSizeBytes, result, 31);
        result = LongHashUtil.combineLongHash(this.lowMediaTimeMs, result, 31);
        result = LongHashUtil.combineLongHash(this.highMediaTimeMs, result, 31);
        result = IntHashUtil.combineIntHash(this.bufferSegmentSize, result, 31);
        result = LongHashUtil.combineLongHash(this.minPlaybackStartMs, result, 31);
        result = LongHashUtil.combineLongHash(this.minRebufferStartMs, result, 31);
        result = BooleanHash.combineBooleanHash(this.prioritizeTimeOverSizeThresholds, result, 31);
        result = BooleanHash.combineBooleanHash(this.drainWhileCharging, result, 31);
        result = LongHashUtil.combineLongHash(this.backBufferDuration, result, 31);
        result = BooleanHash.combineBooleanHash(this.audioFeedAlignedWithVideo, result, 31);
        // The last field is added as Boolean.hashCode, which is 1231 for true and 1237 for false,
        // rather than through a combine helper.
        result = Boolean.valueOf(this.videoFeedAlignedWithAudio).hashCode() + result;
        return result;
    }
    /**
     * Writes every field as name=value after a fixed label, in declaration order.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BufferConfiguration bufferSizeBytes=");
        builder.append(this.bufferSizeBytes);
        builder.append(", lowMediaTimeMs=");
        builder.append(this.lowMediaTimeMs);
        builder.append(", highMediaTimeMs=");
        builder.append(this.highMediaTimeMs);
        builder.append(", bufferSegmentSize=");
        builder.append(this.bufferSegmentSize);
        builder.append(", minPlaybackStartMs=");
        builder.append(this.minPlaybackStartMs);
        builder.append(", minRebufferStartMs=");
        builder.append(this.minRebufferStartMs);
        builder.append(", prioritizeTimeOverSizeThresholds=");
        builder.append(this.prioritizeTimeOverSizeThresholds);
        builder.append(", drainWhileCharging=");
        builder.append(this.drainWhileCharging);
        builder.append(", backBufferDuration=");
        builder.append(this.backBufferDuration);
        builder.append(", audioFeedAlignedWithVideo=");
        builder.append(this.audioFeedAlignedWithVideo);
        builder.append(", videoFeedAlignedWithAudio=");
        builder.append(this.videoFeedAlignedWithAudio);
        return builder.toString();
    }
    /**
     * Order and width here set the parcel layout that the Parcel constructor reads; the two must
     * change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.bufferSizeBytes);
        parcel.writeLong(this.lowMediaTimeMs);
        parcel.writeLong(this.highMediaTimeMs);
        parcel.writeInt(this.bufferSegmentSize);
        parcel.writeLong(this.minPlaybackStartMs);
        parcel.writeLong(this.minRebufferStartMs);
        // Each boolean is written as a single byte, 1 or 0.
        parcel.writeByte((byte)(this.prioritizeTimeOverSizeThresholds ? 1 : 0));
        parcel.writeByte((byte)(this.drainWhileCharging ? 1 : 0));
        parcel.writeLong(this.backBufferDuration);
        parcel.writeByte((byte)(this.audioFeedAlignedWithVideo ? 1 : 0));
        parcel.writeByte((byte)(this.videoFeedAlignedWithAudio ? 1 : 0));
    }
    /**
     * Parcel uses this to rebuild instances through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<BufferConfiguration> CREATOR = new Creator() {
        public BufferConfiguration createFromParcel(Parcel parcel) {
            return new BufferConfiguration(parcel);
        }

        public BufferConfiguration[] newArray(int size) {
            return new BufferConfiguration[size];
        }
    };
}
