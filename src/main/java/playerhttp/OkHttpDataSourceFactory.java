/*
 * Builds OkHttpDataSource instances for ExoPlayer's HttpDataSource.Factory contract: the base
 * class hands its shared default request properties to createDataSourceInternal, which passes
 * them, with the call factory and user agent, to each new source, so every source from one factory
 * sees later changes to those defaults.
 */
package playerhttp;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.Call;

/**
 * Makes OkHttpDataSources over one call factory, each with the factory's default request
 * properties and transfer listener.
 */
public class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    public final Call.Factory callFactory;
    public final String userAgent;
    public final TransferListener transferListener;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener transferListener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.transferListener = transferListener;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        OkHttpDataSource dataSource = new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
        // A null listener means no transfer listener is added here.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
