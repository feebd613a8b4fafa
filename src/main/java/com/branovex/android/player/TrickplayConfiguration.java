/*
 * Holds trickplay settings as an immutable value: a mode, a speed, track preferences, whether
 * audio and DASH event callbacks stay enabled, and limits for seek mode. Instances come from the
 * no-argument constructor, which fixes the defaults, or from a Parcel. writeToParcel and the
 * Parcel constructor must agree on order and encoding, and equals, hashCode and toString cover all
 * nine fields.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import drm.license.BooleanHash;
import player.datasource.IntHashUtil;
import tracks.Representation;
import util.ObjectUtils;

public final class TrickplayConfiguration implements Parcelable {

    public enum TrickplayMode {
        DECODER,
        SEEK
    }

    public final TrickplayMode speedupMode;

    public final float speed;

    /**
     * A boolean which indicates if trickplay tracks (if existing) should be preferred. Defaults to {@code false}.
     */
    public final boolean preferTrickPlayTracks;

    public final int maxTrackBitrate;

    /**
     * May be null, as in the default; writeParcelable records null and readParcelable restores it
     * as null.
     */
    public final Representation trickplayTrack;

    public final boolean keepAudioEnabled;

    public final boolean keepDashEventCallbackEnabled;

    public final double maxSeekFps;

    public final long seekModeFrameRenderedTimeoutMs;

    /**
     * Every field is final and the only other constructor reads a Parcel, so non-default values
     * can only arrive through a Parcel.
     */
    public TrickplayConfiguration() {
        speedupMode = TrickplayMode.DECODER;
        speed = 2;
        preferTrickPlayTracks = false;
        keepAudioEnabled = false;
        keepDashEventCallbackEnabled = true;
        maxTrackBitrate = 0;
        trickplayTrack = null;
        maxSeekFps = 10;
        seekModeFrameRenderedTimeoutMs = 250;
    }

    public TrickplayConfiguration(Parcel in) {
        // The mode is stored as its ordinal, so reordering TrickplayMode constants changes how
        // stored Parcels decode, and an int outside 0..1 throws ArrayIndexOutOfBoundsException.
        speedupMode = TrickplayMode.values()[in.readInt()];
        speed = in.readFloat();
        // Booleans are stored here as single bytes, not as ints as in BufferConfiguration; any
        // nonzero byte reads as true.
        preferTrickPlayTracks = in.readByte() != 0;
        // Passes Representation's class loader so the nested Parcelable's class can be resolved
        // while unmarshalling.
        trickplayTrack = in.readParcelable(Representation.class.getClassLoader());
        maxTrackBitrate = in.readInt();
        keepAudioEnabled = in.readByte() != 0;
        keepDashEventCallbackEnabled = in.readByte() != 0;
        maxSeekFps = in.readDouble();
        seekModeFrameRenderedTimeoutMs = in.readLong();
    }

    public static final Creator<TrickplayConfiguration> CREATOR = new Creator<TrickplayConfiguration>() {
        @Override
        public TrickplayConfiguration createFromParcel(Parcel in) {
            return new TrickplayConfiguration(in);
        }

        @Override
        public TrickplayConfiguration[] newArray(int size) {
            return new TrickplayConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || TrickplayConfiguration.class != o.getClass()) return false;
        TrickplayConfiguration that = (TrickplayConfiguration) o;
        return speedupMode == that.speedupMode &&
                speed == that.speed &&
                preferTrickPlayTracks == that.preferTrickPlayTracks &&
                ObjectUtils.equal(this.trickplayTrack, that.trickplayTrack) &&
                maxTrackBitrate == that.maxTrackBitrate &&
                keepAudioEnabled == that.keepAudioEnabled &&
                keepDashEventCallbackEnabled == that.keepDashEventCallbackEnabled &&
                maxSeekFps == that.maxSeekFps &&
                seekModeFrameRenderedTimeoutMs == that.seekModeFrameRenderedTimeoutMs;
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        // The ordinal seeds the hash: (0 + 0) * 31 gives 0 for DECODER and (1 + 0) * 31 gives 31
        // for SEEK.
        result = (Integer.valueOf(speedupMode.ordinal()).hashCode() + result) * 31;
        result = (Float.valueOf(speed).hashCode() + result) * 31;
        result = BooleanHash.combineBooleanHash(preferTrickPlayTracks, result, 31);
        // A null trickplayTrack adds 0 before the multiply.
        result = (result + (trickplayTrack != null ? trickplayTrack.hashCode() : 0)) * 31;
        result = IntHashUtil.combineIntHash(maxTrackBitrate, result, 31);
        result = BooleanHash.combineBooleanHash(keepAudioEnabled, result, 31);
        result = BooleanHash.combineBooleanHash(keepDashEventCallbackEnabled, result, 31);
        result = (Double.valueOf(maxSeekFps).hashCode() + result) * 31;
        // The last field is added with no trailing multiply by 31.
        return Long.valueOf(seekModeFrameRenderedTimeoutMs).hashCode() + result;
    }

    @Override
    public String toString()
    {
        return "TrickplayConfiguration{" +
                "speedupMode=" + speedupMode +
                ", speed=" + speed +
                ", preferTrickPlayTracks=" + preferTrickPlayTracks +
                ", trickplayTrack=" + trickplayTrack +
                ", maxTrackBitrate=" + maxTrackBitrate +
                ", keepAudioEnabled=" + keepAudioEnabled +
                ", keepDashEventCallbackEnabled=" + keepDashEventCallbackEnabled +
                ", maxSeekFps=" + maxSeekFps +
                ", seekModeFrameRenderedTimeoutMs=" + seekModeFrameRenderedTimeoutMs +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field for field; the track is written before
        // maxTrackBitrate although it is declared after it.
        dest.writeInt(speedupMode.ordinal());
        dest.writeFloat(speed);
        dest.writeByte((byte) (preferTrickPlayTracks ? 1 : 0));
        dest.writeParcelable(trickplayTrack, flags);
        dest.writeInt(maxTrackBitrate);
        dest.writeByte((byte) (keepAudioEnabled ? 1 : 0));
        dest.writeByte((byte) (keepDashEventCallbackEnabled ? 1 : 0));
        dest.writeDouble(maxSeekFps);
        dest.writeLong(seekModeFrameRenderedTimeoutMs);
    }
}
