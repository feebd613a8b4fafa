/*
 * Holds connection and read timeouts for manifest, segment, DRM, dash callback and drain requests,
 * plus three RetryConfigurations, and picks a timeout by an int request type. It is Parcelable, so
 * writeToParcel and the Parcel constructor use the same field order, while equals, hashCode and
 * toString cover every field.
 */
package player.datasource;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.exoplayer2.util.Util;

/**
 *         Holds the network configuration like retry configurations or timeouts
 */
public class NetworkConfiguration implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<NetworkConfiguration> CREATOR = new Parcelable.Creator<NetworkConfiguration>() {
        public NetworkConfiguration createFromParcel(Parcel source) {
            return new NetworkConfiguration(source);
        }

        @Override
        public NetworkConfiguration[] newArray(int size) {
            return new NetworkConfiguration[size];
        }
    };
    /**
     * Read timeout for segments requests in milliseconds.
     */
    public final int segmentsReadTimeoutMs;
    /**
     * The network connection timeout for segments requests in milliseconds.
     */
    public final int segmentsConnectionTimeoutMs;
    /**
     * The network connection timeout for manifest requests in milliseconds.
     */
    public final int manifestConnectionTimeoutMs;
    /**
     * Read timeout for manifest requests in milliseconds.
     */
    public final int manifestReadTimeoutMs;
    /**
     * The {@link RetryConfiguration} used for manifest requests.
     */
    public final RetryConfiguration manifestRetryConfiguration;
    /**
     * The {@link RetryConfiguration} used for segment requests.
     */
    public final RetryConfiguration segmentsRetryConfiguration;
    /**
     * The {@link RetryConfiguration} used for DRM requests.
     */
    public final RetryConfiguration drmRetryConfiguration;

    /**
     * The network timeout in milliseconds when draining player buffer(s).
     */
    public final int drainConnectionTimeoutMs;

    /**
     * The DRM connection timeout, read timeout and acquisition timeout in milliseconds.
     */
    public final int drmConnectionTimeoutMs;
    public final int drmReadTimeoutMs;
    public final int drmAcquisitionTimeoutMs;

    /**
     * The dash callback request connection timeout in milliseconds.
     */
    public final int dashCallbackConnectionTimeoutMs;

    /**
     * The dash callback request read timeout in milliseconds.
     */
    public final int dashCallbackReadTimeoutMs;

    /**
     * Manifest and segment requests share the same defaultRetryPolicy instance, while DRM uses
     * drmRetryPolicy.
     */
    public NetworkConfiguration() {
        manifestReadTimeoutMs = 8000;
        segmentsReadTimeoutMs = 8000;
        segmentsConnectionTimeoutMs = 8000;
        manifestConnectionTimeoutMs = 8000;
        manifestRetryConfiguration = RetryConfiguration.defaultRetryPolicy;
        segmentsRetryConfiguration = manifestRetryConfiguration;
        drmRetryConfiguration = RetryConfiguration.drmRetryPolicy;
        drainConnectionTimeoutMs = 100;
        drmConnectionTimeoutMs = -1;
        drmReadTimeoutMs = -1;
        drmAcquisitionTimeoutMs = -1;
        dashCallbackConnectionTimeoutMs = 8000;
        dashCallbackReadTimeoutMs = 8000;
    }

    /**
     * Reads in exactly the order writeToParcel uses: four ints, then the segments, DRM and
     * manifest retry configurations, then six ints. Changing one side without the other shifts
     * every later field.
     */
    public NetworkConfiguration(Parcel source) {
        segmentsConnectionTimeoutMs = source.readInt();
        segmentsReadTimeoutMs = source.readInt();
        manifestConnectionTimeoutMs = source.readInt();
        manifestReadTimeoutMs = source.readInt();

        // A null configuration that was written reads back as null, and equals and hashCode both
        // accept null configurations.
        segmentsRetryConfiguration = (RetryConfiguration) source.readParcelable(RetryConfiguration.class.getClassLoader());
        drmRetryConfiguration = (RetryConfiguration) source.readParcelable(RetryConfiguration.class.getClassLoader());
        manifestRetryConfiguration = (RetryConfiguration) source.readParcelable(RetryConfiguration.class.getClassLoader());

        drainConnectionTimeoutMs = source.readInt();
        drmConnectionTimeoutMs = source.readInt();
        drmReadTimeoutMs = source.readInt();
        drmAcquisitionTimeoutMs = source.readInt();
        dashCallbackConnectionTimeoutMs = source.readInt();
        dashCallbackReadTimeoutMs = source.readInt();
    }

    /**
     * Request types 3 and 4 use the DRM timeout, 0 the manifest one and 5 the dash callback one.
     * Every other value, including negative or unknown ones, falls back to segments, so type 2
     * with defaults gives 8000.
     */
    public int getConnectionTimeoutMs(int connectivityRequestType) {
        switch (connectivityRequestType) {
            case 3:
            case 4:
                return drmConnectionTimeoutMs;
            case 0:
                return manifestConnectionTimeoutMs;
            case 5:
                return dashCallbackConnectionTimeoutMs;
            default:
                return segmentsConnectionTimeoutMs;
        }
    }

    /**
     * Uses the same mapping as getConnectionTimeoutMs, so with defaults type 3 gives -1 and type 0
     * gives 8000.
     */
    public int getReadTimeoutMs(int connectivityRequestType) {
        switch (connectivityRequestType) {
            case 3:
            case 4:
                return drmReadTimeoutMs;
            case 0:
                return manifestReadTimeoutMs;
            case 5:
                return dashCallbackReadTimeoutMs;
            default:
                return segmentsReadTimeoutMs;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a NetworkConfiguration.
        if (o == null || NetworkConfiguration.class != o.getClass()) {
            return false;
        }
        NetworkConfiguration that = (NetworkConfiguration) o;
        return segmentsConnectionTimeoutMs == that.segmentsConnectionTimeoutMs &&
                segmentsReadTimeoutMs == that.segmentsReadTimeoutMs &&
                manifestConnectionTimeoutMs == that.manifestConnectionTimeoutMs &&
                manifestReadTimeoutMs == that.manifestReadTimeoutMs &&
                Util.areEqual(segmentsRetryConfiguration, that.segmentsRetryConfiguration) &&
                Util.areEqual(drmRetryConfiguration, that.drmRetryConfiguration) &&
                Util.areEqual(manifestRetryConfiguration, that.manifestRetryConfiguration) &&
                drainConnectionTimeoutMs == that.drainConnectionTimeoutMs &&
                drmConnectionTimeoutMs == that.drmConnectionTimeoutMs &&
                drmReadTimeoutMs == that.drmReadTimeoutMs &&
                drmAcquisitionTimeoutMs == that.drmAcquisitionTimeoutMs &&
                dashCallbackConnectionTimeoutMs == that.dashCallbackConnectionTimeoutMs &&
                dashCallbackReadTimeoutMs == that.dashCallbackReadTimeoutMs;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash to the running value and multiplies by 31, following the
        // equals order, and a null retry configuration contributes 0. With defaults the first step
        // gives (8000 + 0) * 31 = 248000; the last field is added without the multiply, and int
        // overflow wraps silently.
        int result = 0;
        result = IntHashUtil.combineIntHash(segmentsConnectionTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(segmentsReadTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(manifestConnectionTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(manifestReadTimeoutMs, result, 31);
        result = (result + (segmentsRetryConfiguration != null ? segmentsRetryConfiguration.hashCode() : 0)) * 31;
        result = (result + (drmRetryConfiguration != null ? drmRetryConfiguration.hashCode() : 0)) * 31;
        result = (result + (manifestRetryConfiguration != null ? manifestRetryConfiguration.hashCode() : 0)) * 31;
        result = IntHashUtil.combineIntHash(drainConnectionTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(drmConnectionTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(drmReadTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(drmAcquisitionTimeoutMs, result, 31);
        result = IntHashUtil.combineIntHash(dashCallbackConnectionTimeoutMs, result, 31);
        return Integer.valueOf(dashCallbackReadTimeoutMs).hashCode() + result;
    }

    @Override
    public String toString() {
        // The field order in this string is independent of the Parcel order.
        final StringBuilder sb = new StringBuilder("NetworkConfiguration{");
        sb.append("manifestConnectionTimeoutMs=").append(manifestConnectionTimeoutMs);
        sb.append(", segmentsConnectionTimeoutMs=").append(segmentsConnectionTimeoutMs);
        sb.append(", manifestReadTimeoutMs=").append(manifestReadTimeoutMs);
        sb.append(", segmentsReadTimeoutMs=").append(segmentsReadTimeoutMs);
        sb.append(", drainConnectionTimeoutMs=").append(drainConnectionTimeoutMs);
        sb.append(", manifestRetryConfiguration=").append(manifestRetryConfiguration);
        sb.append(", segmentsRetryConfiguration=").append(segmentsRetryConfiguration);
        sb.append(", drmRetryConfiguration=").append(drmRetryConfiguration);
        sb.append(", drmConnectionTimeoutMs=").append(drmConnectionTimeoutMs);
        sb.append(", drmReadTimeoutMs=").append(drmReadTimeoutMs);
        sb.append(", drmAcquisitionTimeoutMs=").append(drmAcquisitionTimeoutMs);
        sb.append(", dashCallbackConnectionTimeoutMs=").append(dashCallbackConnectionTimeoutMs);
        sb.append(", dashCallbackReadTimeoutMs=").append(dashCallbackReadTimeoutMs);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(segmentsConnectionTimeoutMs);
        dest.writeInt(segmentsReadTimeoutMs);
        dest.writeInt(manifestConnectionTimeoutMs);
        dest.writeInt(manifestReadTimeoutMs);

        dest.writeParcelable(segmentsRetryConfiguration, 0);
        dest.writeParcelable(drmRetryConfiguration, 0);
        dest.writeParcelable(manifestRetryConfiguration, 0);

        dest.writeInt(drainConnectionTimeoutMs);
        dest.writeInt(drmConnectionTimeoutMs);
        dest.writeInt(drmReadTimeoutMs);
        dest.writeInt(drmAcquisitionTimeoutMs);
        dest.writeInt(dashCallbackConnectionTimeoutMs);
        dest.writeInt(dashCallbackReadTimeoutMs);
    }
}
