/*
 * Holds retry parameters (retry count, initial delay, backoff multiplier, jitter, maximum delay,
 * and optional error-code and error-message arrays) and turns the first five into a
 * BackoffRetryPolicy. It is Parcelable with one field order for writing and reading, and equals
 * and hashCode cover all seven fields.
 */
package player.datasource;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Arrays;

/**
 *         Holds the retry configuration used to build a retry policy
 */
public class RetryConfiguration implements Parcelable {
    /**
     * The two presets differ only in maxRetries: 1 for DRM and 3 for the default.
     */
    public static final RetryConfiguration drmRetryPolicy = new RetryConfiguration(1, 1000, 2, 0.5f, 5000);
    public static final RetryConfiguration defaultRetryPolicy = new RetryConfiguration(3, 1000, 2, 0.5f, 5000);

    public static final Parcelable.Creator<RetryConfiguration> CREATOR = new Parcelable.Creator<RetryConfiguration>() {
        public RetryConfiguration createFromParcel(Parcel source) {
            return new RetryConfiguration(source);
        }

        @Override
        public RetryConfiguration[] newArray(int size) {
            return new RetryConfiguration[size];
        }
    };

    public final int maxRetries;

    public final long initialDelayMs;

    public final float backoffMultiplier;

    public final float jitterFactor;

    public final long maxDelayMs;

    /**
     * Null when built by the public constructor, and a Parcel round trip keeps it null, since a
     * null array written by writeIntArray or writeStringArray reads back as null.
     */
    public final int[] retryableErrorCodes;

    public final String[] retryableErrorMessages;

    public RetryConfiguration(int maxRetries, long initialDelayMs, float backoffMultiplier, float jitterFactor, long maxDelayMs) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.backoffMultiplier = backoffMultiplier;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
        this.retryableErrorCodes = null;
        this.retryableErrorMessages = null;
    }

    /**
     * Reads in the order writeToParcel uses: an int, a long, two floats, a long, an int array and
     * a string array.
     */
    public RetryConfiguration(Parcel source) {
        this.maxRetries = source.readInt();
        this.initialDelayMs = source.readLong();
        this.backoffMultiplier = source.readFloat();
        this.jitterFactor = source.readFloat();
        this.maxDelayMs = source.readLong();
        this.retryableErrorCodes = source.createIntArray();
        this.retryableErrorMessages = source.createStringArray();
    }

    /**
     * @return a retry policy parameterized with current values.
     */
    public BackoffRetryPolicy toPolicy() {
        // retryableErrorCodes and retryableErrorMessages are not passed here, so they never affect
        // the policy.
        return new BackoffRetryPolicy(maxRetries, initialDelayMs, backoffMultiplier, jitterFactor, maxDelayMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RetryConfiguration.class != o.getClass()) {
            return false;
        }
        RetryConfiguration that = (RetryConfiguration) o;
        // The floats are compared with ==, and Arrays.equals treats two null arrays as equal.
        return maxRetries == that.maxRetries &&
                initialDelayMs == that.initialDelayMs &&
                backoffMultiplier == that.backoffMultiplier &&
                jitterFactor == that.jitterFactor &&
                maxDelayMs == that.maxDelayMs &&
                Arrays.equals(retryableErrorCodes, that.retryableErrorCodes) &&
                Arrays.equals(retryableErrorMessages, that.retryableErrorMessages);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier chain as NetworkConfiguration. Arrays.hashCode of a null
        // array is 0, and the last term is added without multiplying.
        int result = 0;
        result = IntHashUtil.combineIntHash(maxRetries, result, 31);
        result = LongHashUtil.combineLongHash(initialDelayMs, result, 31);
        result = (Float.valueOf(backoffMultiplier).hashCode() + result) * 31;
        result = (Float.valueOf(jitterFactor).hashCode() + result) * 31;
        result = LongHashUtil.combineLongHash(maxDelayMs, result, 31);
        result = (Arrays.hashCode(retryableErrorCodes) + result) * 31;
        return result + Arrays.hashCode(retryableErrorMessages);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxRetries);
        dest.writeLong(initialDelayMs);
        dest.writeFloat(backoffMultiplier);
        dest.writeFloat(jitterFactor);
        dest.writeLong(maxDelayMs);
        dest.writeIntArray(retryableErrorCodes);
        dest.writeStringArray(retryableErrorMessages);
    }

}
