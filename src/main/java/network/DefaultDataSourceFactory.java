package network;

import android.content.Context;
import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerController;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import player.datasource.DeviceInfo;
import player.datasource.NetworkConfiguration;
import player.datasource.SourceFactory;

/**
 * The player's data sources: local files, assets and content URIs, and HTTP through the SDK's
 * HTTP factory (PlayerSDK.dispatcher, with the controller's SSL socket factory when set). HTTP
 * requests carry the headers and, appended to the URI, the query parameters kept here; their
 * transfers are reported to the transfer listener.
 */
public class DefaultDataSourceFactory implements SourceFactory {
    public final Context context;
    public final TransferListener transferListener;
    public final PlayerController controller;
    public final Map<String, String> parameters = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();

    public DefaultDataSourceFactory(Context context, TransferListener transferListener, PlayerController controller) {
        this.context = context;
        this.transferListener = transferListener;
        this.controller = controller;
    }

    /**
     * The track type (request type) picks the connection timeout of the network configuration.
     */
    @Override
    public DataSource createDataSource(int trackType) {
        NetworkConfiguration network = controller.getNetworkConfiguration();
        String userAgent = new DeviceInfo().toString();
        int timeoutMs = network.getConnectionTimeoutMs(trackType);
        SSLSocketFactory sslSocketFactory = controller.sslSocketFactory.get();
        HttpDataSource http = sslSocketFactory != null
                ? PlayerSDK.dispatcher.createSslDataSource(userAgent, headers, transferListener, network, timeoutMs, sslSocketFactory)
                : PlayerSDK.dispatcher.createDataSource(userAgent, headers, transferListener, network, timeoutMs);
        DataSource source = new DefaultDataSource(context, http);
        if (parameters.isEmpty()) {
            return source;
        }
        return new ResolvingDataSource(source, dataSpec -> {
            Uri.Builder builder = dataSpec.uri.buildUpon();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return dataSpec.withUri(builder.build());
        });
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public DataSource createDefaultDataSource() {
        return createDataSource(0);
    }
}
