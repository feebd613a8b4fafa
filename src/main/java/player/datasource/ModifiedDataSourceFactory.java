/*
 * Wraps an upstream SourceFactory so that each created source can pass its request through
 * RequestModifiers and report response headers to ResponseModifiers. When both lists are null or
 * empty, the upstream source is used without a wrapper. ModifyingDataSource.open builds a player
 * DataSpec from the track type, the URI and the factory's headers, and runs it through each
 * request modifier. It then pushes the resulting headers into the upstream as request properties
 * or HeaderSink headers, opens the upstream with the resulting URI, and finally hands the
 * upstream's response headers to each response modifier.
 */
package player.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import app.logging.Logger2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifiedDataSourceFactory implements SourceFactory {

    public final SourceFactory upstreamFactory;
    public final int trackType;
    public final List<RequestModifier> requestModifiers;
    public final List<ResponseModifier> responseModifiers;

    /**
     * networkConfiguration is accepted but not stored, and the trackType set here is used for
     * every source this factory creates.
     */
    public ModifiedDataSourceFactory(SourceFactory upstreamFactory, int trackType, List<RequestModifier> requestModifiers, List<ResponseModifier> responseModifiers, NetworkConfiguration networkConfiguration) {
        this.upstreamFactory = upstreamFactory;
        this.trackType = trackType;
        this.requestModifiers = requestModifiers;
        this.responseModifiers = responseModifiers;
    }

    @Override
    public DataSource createDataSource(int trackType) {
        if ((requestModifiers == null || requestModifiers.size() == 0) &&
                (responseModifiers == null || responseModifiers.size() == 0)) {
            // We have no modifiers active anyway, just delegate
            Logger2.info("ModifierFactory", "No active player controller found, delegating without modifications");
            return upstreamFactory.createDataSource(this.trackType);
        }
        return new ModifyingDataSource(upstreamFactory.createDataSource(this.trackType), this.trackType, requestModifiers, responseModifiers, getHeaders());
    }

    @Override
    public Map<String, String> getParameters() {
        return upstreamFactory.getParameters();
    }

    @Override
    public Map<String, String> getHeaders() {
        return upstreamFactory.getHeaders();
    }

    @Override
    public DataSource createDefaultDataSource() {
        return createDataSource(trackType);
    }

    /**
     * Passes every call through to upstream except open, which rewrites the request, and
     * getResponseHeaders, which always returns an empty map.
     */
    public static class ModifyingDataSource implements DataSource {
        public final DataSource upstream;
        public final int trackType;
        public final List<RequestModifier> requestModifiers;
        public final List<ResponseModifier> responseModifiers;
        public final Map<String, String> headers;

        public ModifyingDataSource(DataSource upstream, int trackType,
                            List<RequestModifier> requestModifiers,
                            List<ResponseModifier> responseModifiers,
                            Map<String, String> headers) {
            this.upstream = upstream;
            this.trackType = trackType;
            this.requestModifiers = requestModifiers;
            this.responseModifiers = responseModifiers;
            this.headers = headers;
        }

        @Override
        public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
            if ((requestModifiers == null || requestModifiers.size() == 0) &&
                    (responseModifiers == null || responseModifiers.size() == 0)) {
                // We have no modifiers active anyway, just delegate
                Logger2.info("ModifierFactory", "No active player controller found, delegating without modification");
                return upstream.open(dataSpec);
            }
            // The request starts from the factory's headers and dataSpec's URI, and a null header
            // map becomes an empty one.
            player.datasource.DataSpec updatedDataSpec = new player.datasource.DataSpec(trackType, dataSpec.uri, headers == null ? new HashMap<String, String>() : headers);
            for (RequestModifier requestModifier : requestModifiers) {
                // Each modifier receives the previous one's result, so order matters. A null
                // result keeps the previous spec: with modifiers A then B, where A returns null, B
                // receives the initial spec.
                player.datasource.DataSpec modified = requestModifier.modifyRequest(updatedDataSpec);
                if (modified == null) {
                    Logger2.info("ModifierFactory", "Request modifier " + requestModifier.toString() + " returned null. Using previous request");
                } else {
                    updatedDataSpec = modified;
                }
            }

            if (upstream instanceof HttpDataSource) {
                HttpDataSource src = (HttpDataSource) upstream;
                // Headers already set on the upstream are cleared and replaced by the modified
                // set. An upstream that is neither HttpDataSource nor HeaderSink gets no headers.
                src.clearAllRequestProperties();
                for (Map.Entry<String, String> entry : updatedDataSpec.headers.entrySet()) {
                    src.setRequestProperty(entry.getKey(), entry.getValue());
                }
            } else if (upstream instanceof HeaderSink) {
                HeaderSink src = (HeaderSink) upstream;
                src.clearHeaders();
                for (Map.Entry<String, String> entry : updatedDataSpec.headers.entrySet()) {
                    src.setHeader(entry.getKey(), entry.getValue());
                }
            }
            // Only the URI and headers of the modified spec reach upstream. Body, positions,
            // length, key and flags come from the original dataSpec, so changes a modifier makes
            // to type, body or mode are dropped.
            DataSpec nonModifingDataSpec = new DataSpec(updatedDataSpec.uri, dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
            long resultSize = upstream.open(nonModifingDataSpec);

            if (responseModifiers != null) {
                // Response headers are read right after upstream.open. Each modifier gets a type
                // 5, mode 1 spec, so list values arrive joined, and the value modifyResponse
                // returns is ignored.
                Map<String, List<String>> responseHeaders = upstream.getResponseHeaders();
                for (ResponseModifier responseModifier : responseModifiers) {
                    responseModifier.modifyResponse(new player.datasource.DataSpec(5, nonModifingDataSpec.uri, responseHeaders, null, 1));
                }
            }
            return resultSize;
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return upstream.read(buffer, offset, readLength);
        }
    }


}
