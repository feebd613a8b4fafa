/*
 * Carries a CatchupType choice, two millisecond thresholds and a float coefficient as an immutable
 * value that can be sent through a Parcel and compared by value. DEFAULT uses NONE with every
 * number at zero; other instances come from the package-private constructor or from a Parcel.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import player.datasource.LongHashUtil;

public final class CatchupConfiguration implements Parcelable {

    /**
     * Type of catchup to use.
     */
    public static enum CatchupType {
        NONE,
        SPEED,
        SEEK
    }

    public static CatchupConfiguration DEFAULT = new CatchupConfiguration(CatchupType.NONE, 0, 0, 0);

    public final CatchupType type;

    public final long lowerTimeThresholdMs;

    public final long upperTimeThresholdMs;

    public final float speedCoefficient;

    /**
     * Package-private, so code outside this package gets instances only through DEFAULT or a
     * Parcel.
     */
    CatchupConfiguration(
            CatchupType type,
            long lowerTimeThresholdMs,
            long upperTimeThresholdMs,
            float speedCoefficient) {

        this.type = type;
        this.lowerTimeThresholdMs = lowerTimeThresholdMs;
        this.upperTimeThresholdMs = upperTimeThresholdMs;
        this.speedCoefficient = speedCoefficient;
    }

    public CatchupConfiguration(Parcel in) {

        // The type is stored as its ordinal and looked up in values(), so reordering or inserting
        // CatchupType constants changes how stored Parcels decode, and an int outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        type = CatchupType.values()[in.readInt()];
        lowerTimeThresholdMs = in.readLong();
        upperTimeThresholdMs = in.readLong();
        speedCoefficient = in.readFloat();
    }



    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must mirror the Parcel constructor: ordinal, lower threshold, upper threshold,
        // coefficient.
        dest.writeInt(type.ordinal());
        dest.writeLong(lowerTimeThresholdMs);
        dest.writeLong(upperTimeThresholdMs);
        dest.writeFloat(speedCoefficient);
    }


    public static final Parcelable.Creator<CatchupConfiguration> CREATOR = new Parcelable.Creator()
    {
        public CatchupConfiguration createFromParcel(Parcel in)
        {
            return new CatchupConfiguration(in);
        }


        public CatchupConfiguration[] newArray(int size)
        {
            return new CatchupConfiguration[size];
        }

    };


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CatchupConfiguration that = (CatchupConfiguration) o;
        // The coefficient is compared with ==, so 0.0f and -0.0f count as equal.
        return type == that.type &&
                lowerTimeThresholdMs == that.lowerTimeThresholdMs &&
                upperTimeThresholdMs == that.upperTimeThresholdMs &&
                speedCoefficient == that.speedCoefficient;
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        // Integer.valueOf(n).hashCode() is n, so (ordinal + 0) * 31 seeds the hash with 0 for
        // NONE, 31 for SPEED and 62 for SEEK.
        result = (Integer.valueOf(type.ordinal()).hashCode() + result) * 31;
        result = LongHashUtil.combineLongHash(lowerTimeThresholdMs, result, 31);
        result = LongHashUtil.combineLongHash(upperTimeThresholdMs, result, 31);
        // The coefficient adds its floatToIntBits pattern last, with no trailing multiply.
        return Float.valueOf(speedCoefficient).hashCode() + result;
    }

    @Override
    public String toString()
    {
        return "CatchupConfiguration " +
                "type=" + type +
                ", lowerTimeThresholdMs=" + lowerTimeThresholdMs +
                ", upperTimeThresholdMs=" + upperTimeThresholdMs +
                ", speedCoefficient=" + speedCoefficient;
    }


}
