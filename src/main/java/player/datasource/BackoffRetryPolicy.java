package player.datasource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.Random;

/**
 * The load error policy a {@link RetryConfiguration} describes: up to maxRetries retries, the
 * delay starting at initialDelayMs and growing by backoffMultiplier per error, capped at
 * maxDelayMs, spread by up to jitterFactor of the delay either way.
 */
public class BackoffRetryPolicy implements LoadErrorHandlingPolicy {

    public final int maxRetries;
    public final long initialDelayMs;
    public final float backoffMultiplier;
    public final float jitterFactor;
    public final long maxDelayMs;
    private final Random random = new Random();

    public BackoffRetryPolicy(int maxRetries, long initialDelayMs, float backoffMultiplier, float jitterFactor, long maxDelayMs) {
        this.maxRetries = maxRetries;
        this.initialDelayMs = initialDelayMs;
        this.backoffMultiplier = backoffMultiplier;
        this.jitterFactor = jitterFactor;
        this.maxDelayMs = maxDelayMs;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        int errorCount = loadErrorInfo.errorCount;
        if (errorCount > maxRetries) {
            return C.TIME_UNSET;
        }
        double delayMs = Math.min(maxDelayMs, initialDelayMs * Math.pow(backoffMultiplier, errorCount - 1));
        double jitterMs = delayMs * jitterFactor * (2 * random.nextDouble() - 1);
        return Math.round(delayMs + jitterMs);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return maxRetries;
    }
}
