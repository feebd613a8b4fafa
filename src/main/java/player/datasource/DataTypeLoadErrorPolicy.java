package player.datasource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * One load error policy made of two: manifest loads follow the manifest policy, every other load
 * the media policy. Stock media source factories take a single policy.
 */
public class DataTypeLoadErrorPolicy implements LoadErrorHandlingPolicy {

    public final LoadErrorHandlingPolicy manifestPolicy;
    public final LoadErrorHandlingPolicy mediaPolicy;

    public DataTypeLoadErrorPolicy(LoadErrorHandlingPolicy manifestPolicy, LoadErrorHandlingPolicy mediaPolicy) {
        this.manifestPolicy = manifestPolicy;
        this.mediaPolicy = mediaPolicy;
    }

    public LoadErrorHandlingPolicy policyFor(int dataType) {
        return dataType == C.DATA_TYPE_MANIFEST ? manifestPolicy : mediaPolicy;
    }

    @Override
    public long getBlacklistDurationMsFor(LoadErrorInfo loadErrorInfo) {
        return policyFor(loadErrorInfo.mediaLoadData.dataType).getBlacklistDurationMsFor(loadErrorInfo);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        return policyFor(loadErrorInfo.mediaLoadData.dataType).getRetryDelayMsFor(loadErrorInfo);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return policyFor(dataType).getMinimumLoadableRetryCount(dataType);
    }
}
