/*
 * Holds an immutable set of buffering thresholds, filled in through a mutable Builder and able to
 * travel between components as a Parcelable. A caller sets the Builder's public fields, or seeds
 * them from an existing instance, and then calls build(), which copies every field into the final
 * fields of a new instance. The Parcel constructor and writeToParcel must read and write the same
 * eleven values in the same order and with the same primitive widths, because a Parcel stores
 * values by position, not by name. equals and hashCode cover all eleven fields, so configurations
 * built from equal settings compare and hash alike.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

public final class BufferConfiguration implements Parcelable {

    /**
     * A builder for {@link BufferConfiguration}.
     */
    public static final class Builder  {
        
        /** @see BufferConfiguration#bufferSizeBytes */
        public int bufferSizeBytes = Integer.MAX_VALUE;

        /** @see BufferConfiguration#lowMediaTimeMs */
        public int lowMediaTimeMs = 0;

        /** @see BufferConfiguration#highMediaTimeMs */
        public int highMediaTimeMs = Integer.MAX_VALUE;

        /** @see BufferConfiguration#bufferSegmentSize */
        public int bufferSegmentSize = 0;

        /** @see BufferConfiguration#minPlaybackStartMs */
        public long minPlaybackStartMs = Long.MAX_VALUE;

        /** @see BufferConfiguration#minRebufferStartMs */
        public long minRebufferStartMs = 0;

        /** @see BufferConfiguration#backBufferDuration */
        public long backBufferDuration = Long.MAX_VALUE;

        /** @see BufferConfiguration#maxBufferMs */
        public long maxBufferMs = 0;

        /**  @see BufferConfiguration#prioritizeTimeOverSizeThresholds */
        public boolean prioritizeTimeOverSizeThresholds = true;

        /** @see BufferConfiguration#bufferSpeedLimit */
        public float bufferSpeedLimit = Float.MAX_VALUE;

        /**
         * Left at 0 unless set, as are bufferSegmentSize, minRebufferStartMs and maxBufferMs; the
         * other numeric fields default to their type's maximum, so an untouched Builder yields
         * those extremes.
         */
        public float minSpeed = 0;

        public Builder() {
        }

        /**
         * Copies all eleven fields so that changing one and calling build() gives a variant while
         * parent stays as it was; a field added to both classes but not copied here silently falls
         * back to its Builder default.
         */
        public Builder(BufferConfiguration parent) {
            bufferSizeBytes =parent.bufferSizeBytes;
            lowMediaTimeMs = parent.lowMediaTimeMs;
            highMediaTimeMs = parent.highMediaTimeMs;
            bufferSegmentSize = parent.bufferSegmentSize;
            minPlaybackStartMs = parent.minPlaybackStartMs;
            minRebufferStartMs = parent.minRebufferStartMs;
            backBufferDuration = parent.backBufferDuration;
            maxBufferMs = parent.maxBufferMs;
            prioritizeTimeOverSizeThresholds = parent.prioritizeTimeOverSizeThresholds;
            bufferSpeedLimit = parent.bufferSpeedLimit;
            minSpeed = parent.minSpeed;
        }

        /**
         * Each call makes a new instance from a snapshot of the builder's current values, so later
         * edits to the builder leave configurations already built unchanged.
         */
        public BufferConfiguration build() {
            return new BufferConfiguration(this);
        }
    }

    public final int bufferSizeBytes;

    public final int lowMediaTimeMs;

    public final int highMediaTimeMs;

    public final int bufferSegmentSize;

    public final long minPlaybackStartMs;

    public final long minRebufferStartMs;

    public final long backBufferDuration;

    public final long maxBufferMs;

    public final boolean prioritizeTimeOverSizeThresholds;

    public final float bufferSpeedLimit;

    public final float minSpeed;

    /**
     * Private, so instances come only from Builder.build() or from a Parcel.
     */
    private BufferConfiguration(Builder builder) {
        this.bufferSizeBytes = builder.bufferSizeBytes;
        this.lowMediaTimeMs = builder.lowMediaTimeMs;
        this.highMediaTimeMs = builder.highMediaTimeMs;
        this.bufferSegmentSize = builder.bufferSegmentSize;
        this.minPlaybackStartMs = builder.minPlaybackStartMs;
        this.minRebufferStartMs = builder.minRebufferStartMs;
        this.backBufferDuration = builder.backBufferDuration;
        this.maxBufferMs = builder.maxBufferMs;
        this.prioritizeTimeOverSizeThresholds = builder.prioritizeTimeOverSizeThresholds;
        this.bufferSpeedLimit = builder.bufferSpeedLimit;
        this.minSpeed = builder.minSpeed;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering one side without the other
     * shifts every later value into the wrong field.
     */
    public BufferConfiguration(Parcel in) {
        bufferSizeBytes = in.readInt();
        lowMediaTimeMs = in.readInt();
        highMediaTimeMs = in.readInt();
        bufferSegmentSize = in.readInt();
        minPlaybackStartMs = in.readLong();
        minRebufferStartMs = in.readLong();
        backBufferDuration = in.readLong();
        maxBufferMs = in.readLong();
        // Stored as an int, 1 or 0, and any nonzero int reads back as true.
        prioritizeTimeOverSizeThresholds = in.readInt() != 0;
        bufferSpeedLimit = in.readFloat();
        minSpeed = in.readFloat();
    }

    public static final Creator<BufferConfiguration> CREATOR = new Creator<BufferConfiguration>() {
        @Override
        public BufferConfiguration createFromParcel(Parcel in) {
            return new BufferConfiguration(in);
        }

        @Override
        public BufferConfiguration[] newArray(int size) {
            return new BufferConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bufferSizeBytes);
        dest.writeInt(lowMediaTimeMs);
        dest.writeInt(highMediaTimeMs);
        dest.writeInt(bufferSegmentSize);
        dest.writeLong(minPlaybackStartMs);
        dest.writeLong(minRebufferStartMs);
        dest.writeLong(backBufferDuration);
        dest.writeLong(maxBufferMs);
        dest.writeInt(prioritizeTimeOverSizeThresholds ? 1 : 0);
        dest.writeFloat(bufferSpeedLimit);
        dest.writeFloat(minSpeed);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || BufferConfiguration.class != o.getClass()) return false;
        BufferConfiguration that = (BufferConfiguration) o;
        // Floats are compared with ==, so 0.0f equals -0.0f, and a configuration holding NaN
        // equals only itself through the identity check above.
        return bufferSizeBytes == that.bufferSizeBytes &&
                lowMediaTimeMs == that.lowMediaTimeMs &&
                highMediaTimeMs == that.highMediaTimeMs &&
                bufferSegmentSize== that.bufferSegmentSize &&
                minPlaybackStartMs == that.minPlaybackStartMs &&
                minRebufferStartMs == that.minRebufferStartMs &&
                backBufferDuration == that.backBufferDuration &&
                maxBufferMs == that.maxBufferMs &&
                prioritizeTimeOverSizeThresholds == that.prioritizeTimeOverSizeThresholds &&
                bufferSpeedLimit== that.bufferSpeedLimit &&
                minSpeed == that.minSpeed;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier accumulation: each step multiplies the running result by 31 and
        // adds the next field, so field order affects the hash.
        int result = bufferSizeBytes;
        result = 31 * result + lowMediaTimeMs;
        result = 31 * result + highMediaTimeMs;
        result = 31 * result + bufferSegmentSize;
        // Folds 64 bits into 32 by XORing the high half into the low half: for the default
        // Long.MAX_VALUE, 0x7FFFFFFFFFFFFFFF ^ 0x7FFFFFFF is 0x7FFFFFFF80000000, and the int cast
        // keeps 0x80000000, Integer.MIN_VALUE.
        result = 31 * result + (int) (minPlaybackStartMs ^ (minPlaybackStartMs >>> 32));
        result = 31 * result + (int) (minRebufferStartMs ^ (minRebufferStartMs >>> 32));
        result = 31 * result + (int) (backBufferDuration ^ (backBufferDuration >>> 32));
        result = 31 * result + (int) (maxBufferMs ^ (maxBufferMs >>> 32));
        result = 31 * result + (prioritizeTimeOverSizeThresholds ? 1 : 0);
        result = 31 * result + floatHash(bufferSpeedLimit);
        result = 31 * result + floatHash(minSpeed);
        return result;
    }

    /**
     * Every other value, NaN included, hashes by its raw floatToIntBits pattern.
     */
    private static int floatHash(float value) {
        // 0.0f and -0.0f are equal under ==, so they share a hash.
        return value == 0.0f ? 0 : Float.floatToIntBits(value);
    }

}
