/*
 * Holds mutable live-playback settings whose defaults come from the field initializers, and
 * supports them across Android Parcels, equality and hashing. The no-argument constructor keeps
 * those defaults, while the Parcel constructor overwrites all ten fields in the same order
 * writeToParcel writes them. equals and hashCode both cover all ten fields, so changing any public
 * field after an instance has been stored as a hash key changes its hash.
 */
package app.player.core;

import com.google.android.exoplayer2.C;
import android.os.Parcel;
import android.os.Parcelable;

import drm.license.BooleanHash;
import player.datasource.IntHashUtil;
import player.datasource.LongHashUtil;
import util.ObjectUtils;

public class LiveConfiguration implements Parcelable {

    /**
     * Starts as null; hashCode turns null into 0 and the Parcel round trip carries null through as
     * null.
     */
    public RequestParams customUtcTimingElement = null;

    public int           liveEdgeLatencyMs      = -1;

    public int           hlsLiveTailSegmentIndex                      = 2;

    public float         hlsPlaylistUpdateTargetDurationCoefficient   = 0.5f;

    public boolean       hlsForcePlaylistUpdateTargetDuration         = false;

    /**
     * Every new instance refers to the same CatchupConfiguration.DEFAULT object by default, not to a per-instance copy.
     */
    public com.branovex.android.player.CatchupConfiguration catchupConfiguration       = com.branovex.android.player.CatchupConfiguration.DEFAULT;

    /**
     * C.TIME_UNSET is ExoPlayer's marker for an unset time, and it is also the default of
     * availabilityStartTimeOffsetOverwriteMs below.
     */
    public long minManifestUpdatePeriodMs         = C.TIME_UNSET;

    public boolean snapToSegmentStart             = true;

    public long availabilityStartTimeOffsetOverwriteMs = C.TIME_UNSET;

    public long timesyncSafetyMs                = 0;

    public LiveConfiguration() {
    }

    /**
     * Field initializers run before this body, and then every field is replaced from the parcel,
     * so a parceled null catchupConfiguration replaces the shared DEFAULT with null.
     */
    public LiveConfiguration(Parcel in) {
        customUtcTimingElement = in.readParcelable(RequestParams.class.getClassLoader());
        liveEdgeLatencyMs = in.readInt();
        hlsLiveTailSegmentIndex = in.readInt();
        hlsPlaylistUpdateTargetDurationCoefficient = in.readFloat();
        // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes for
        // this boolean and for snapToSegmentStart.
        hlsForcePlaylistUpdateTargetDuration = in.readInt() != 0;
        catchupConfiguration = in.readParcelable(com.branovex.android.player.CatchupConfiguration.class.getClassLoader());
        minManifestUpdatePeriodMs = in.readLong();
        snapToSegmentStart = in.readInt() != 0;
        availabilityStartTimeOffsetOverwriteMs = in.readLong();
        timesyncSafetyMs = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to both nested parcelables, and this write order must
        // match the reads in the Parcel constructor exactly.
        dest.writeParcelable(customUtcTimingElement, flags);
        dest.writeInt(liveEdgeLatencyMs);
        dest.writeInt(hlsLiveTailSegmentIndex);
        dest.writeFloat(hlsPlaylistUpdateTargetDurationCoefficient);
        dest.writeInt(hlsForcePlaylistUpdateTargetDuration ? 1 : 0);
        dest.writeParcelable(catchupConfiguration, flags);
        dest.writeLong(minManifestUpdatePeriodMs);
        dest.writeInt(snapToSegmentStart ? 1 : 0);
        dest.writeLong(availabilityStartTimeOffsetOverwriteMs);
        dest.writeLong(timesyncSafetyMs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof means an instance of a subclass is never
        // equal to a plain LiveConfiguration.
        if (o == null || LiveConfiguration.class != o.getClass()) {
            return false;
        }

        LiveConfiguration that = (LiveConfiguration) o;

        if (!ObjectUtils.areEqual(customUtcTimingElement, that.customUtcTimingElement)) {
            return false;
        }
        if (liveEdgeLatencyMs != that.liveEdgeLatencyMs) {
            return false;
        }
        if (hlsLiveTailSegmentIndex != that.hlsLiveTailSegmentIndex) {
            return false;
        }
        // The float is compared exactly, so a coefficient produced by different arithmetic can
        // make otherwise equal settings unequal.
        if (hlsPlaylistUpdateTargetDurationCoefficient != that.hlsPlaylistUpdateTargetDurationCoefficient) {
            return false;
        }
        if (hlsForcePlaylistUpdateTargetDuration != that.hlsForcePlaylistUpdateTargetDuration) {
            return false;
        }
        if (!ObjectUtils.areEqual(catchupConfiguration, that.catchupConfiguration)) {
            return false;
        }
        if (minManifestUpdatePeriodMs != that.minManifestUpdatePeriodMs) {
            return false;
        }
        if (snapToSegmentStart != that.snapToSegmentStart) {
            return false;
        }
        if (availabilityStartTimeOffsetOverwriteMs != that.availabilityStartTimeOffsetOverwriteMs) {
            return false;
        }
        return timesyncSafetyMs == that.timesyncSafetyMs;

    }

    @Override
    public int hashCode() {
        int result = 0;
        // The running result starts at 0, and each step adds one field's hash and then multiplies
        // by 31; with a null customUtcTimingElement, the first step gives (0 + 0) * 31 = 0.
        result = (result + (customUtcTimingElement != null ? customUtcTimingElement.hashCode() : 0)) * 31;
        result = IntHashUtil.combineIntHash(liveEdgeLatencyMs, result, 31);
        result = IntHashUtil.combineIntHash(hlsLiveTailSegmentIndex, result, 31);
        result = (Float.valueOf(hlsPlaylistUpdateTargetDurationCoefficient).hashCode() + result) * 31;
        result = BooleanHash.combineBooleanHash(hlsForcePlaylistUpdateTargetDuration, result, 31);
        result = (result + (catchupConfiguration != null ? catchupConfiguration.hashCode() : 0)) * 31;
        result = LongHashUtil.combineLongHash(minManifestUpdatePeriodMs, result, 31);
        result = BooleanHash.combineBooleanHash(snapToSegmentStart, result, 31);
        result = LongHashUtil.combineLongHash(availabilityStartTimeOffsetOverwriteMs, result, 31);
        // The last field is reduced inline by XORing its high and low 32-bit halves, as
        // Long.hashCode does, and is added without a final multiply; a timesyncSafetyMs of 0 adds
        // 0.
        return result + (int) (timesyncSafetyMs ^ (timesyncSafetyMs >>> 32));
    }

    @Override
    public String toString() {
        // Unlike AbrConfiguration's form, this string has no braces, and catchupConfiguration
        // comes last, printed by calling its own toString.
        return "LiveConfiguration " +
                "customUtcTimingElement=" + customUtcTimingElement +
                ", liveEdgeLatencyMs=" + liveEdgeLatencyMs +
                ", hlsLiveTailSegmentIndex=" + hlsLiveTailSegmentIndex +
                ", hlsPlaylistUpdateTargetDurationCoefficient=" + hlsPlaylistUpdateTargetDurationCoefficient +
                ", hlsForcePlaylistUpdateTargetDuration=" + hlsForcePlaylistUpdateTargetDuration +
                ", minManifestUpdatePeriodMs=" + minManifestUpdatePeriodMs +
                ", snapToSegmentStart=" + snapToSegmentStart +
                ", availabilityStartTimeOffsetOverwriteMs=" + availabilityStartTimeOffsetOverwriteMs +
                ", timesyncSafetyMs=" + timesyncSafetyMs +
                ", catchup configuration=" + catchupConfiguration.toString()
                ;
    }

    /**
     * Delegates to the Parcel constructor, so the read order is kept in one place.
     */
    public static final Creator<LiveConfiguration> CREATOR = new Creator<LiveConfiguration>() {
        @Override
        public LiveConfiguration createFromParcel(Parcel in) {
            return new LiveConfiguration(in);
        }

        @Override
        public LiveConfiguration[] newArray(int size) {
            return new LiveConfiguration[size];
        }
    };
}
