/*
 * Reads one HTTP resource at a time for ExoPlayer: open builds and executes a blocking request,
 * checks the status and positions the body stream, read copies bytes while counting them against
 * the expected length, and close ends the transfer and releases the response. response,
 * responseStream, bytesToRead and bytesRead hold the state of the current open, and getUri,
 * getResponseCode and getResponseHeaders report on that response. Transfer listeners hear of
 * initializing on open, of the start once the response is accepted, of bytes on each read and of
 * the end on close.
 */
package playerhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An HttpDataSource that makes its requests through an OkHttp call factory.
 */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    public final Call.Factory callFactory;
    public final String userAgent;
    public final RequestProperties defaultRequestProperties;
    /**
     * Properties set on this source alone; in a request they come after the factory defaults.
     */
    public final RequestProperties requestProperties = new RequestProperties();

    public DataSpec dataSpec;
    public Response response;
    public InputStream responseStream;
    public boolean opened;
    public long bytesToRead;
    public long bytesRead;

    public OkHttpDataSource(Call.Factory callFactory, String userAgent, RequestProperties defaultRequestProperties) {
        // True marks this as a network source in the transfer events BaseDataSource sends.
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.<String, List<String>>emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    /**
     * A response other than 2xx fails with InvalidResponseCodeException, carrying the response
     * body. A 200 to a request from a non-zero position is skipped forward to that position.
     */
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        // Counters are reset before the request so that a failed open leaves no figures from an
        // earlier one.
        bytesRead = 0;
        bytesToRead = 0;
        transferInitializing(dataSpec);
        try {
            // execute blocks the calling thread until the response headers arrive; connection
            // failures and timeouts become a TYPE_OPEN HttpDataSourceException.
            response = callFactory.newCall(makeRequest(dataSpec)).execute();
            responseStream = response.body().byteStream();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        int responseCode = response.code();
        if (!response.isSuccessful()) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            String responseMessage = response.message();
            byte[] errorBody;
            // The body is read in full so the exception can carry it; if that read fails, an empty
            // body is used instead.
            try {
                errorBody = Util.toByteArray(responseStream);
            } catch (IOException e) {
                errorBody = Util.EMPTY_BYTE_ARRAY;
            }
            // The response is closed before throwing, and opened stays false, so a later close
            // does nothing.
            closeConnectionQuietly();
            InvalidResponseCodeException exception =
                    new InvalidResponseCodeException(responseCode, responseMessage, headers, dataSpec, errorBody);
            // 416 means the requested range starts past the resource's end; the cause marks it as
            // position out of range.
            if (responseCode == 416) {
                exception.initCause(new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE));
            }
            throw exception;
        }

        // A 200 means the server ignored the Range header and sent the whole resource, so the
        // stream is advanced here; a 206 already starts at the position.
        long bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesToRead = dataSpec.length;
        } else {
            long contentLength = response.body().contentLength();
            // Example: a 1000-byte body for position 300 answered with 200 leaves 700 bytes to
            // read. An unknown length (-1) leaves bytesToRead unset, and reads run to the end of
            // the stream.
            bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
        }

        // opened is set before skipping, so after a failed skip close still reports the transfer
        // as ended.
        opened = true;
        transferStarted(dataSpec);

        try {
            while (bytesToSkip > 0) {
                long skipped = responseStream.skip(bytesToSkip);
                // A skip of zero bytes or fewer is taken as the body ending before the requested
                // position.
                if (skipped <= 0) {
                    throw new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
                }
                bytesToSkip -= skipped;
            }
        } catch (IOException e) {
            closeConnectionQuietly();
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        // With a known length each read is capped at what is left: with 700 to read and 650 read,
        // a 4096-byte request reads at most 50, and at 700 read the result is end of input without
        // touching the stream.
        if (bytesToRead != C.LENGTH_UNSET) {
            long bytesRemaining = bytesToRead - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        int read;
        try {
            read = responseStream.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
        // End of stream is returned without counting bytes or notifying listeners.
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRead += read;
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() {
        // Only the first close after an open reports the transfer end; later calls do nothing.
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }

    /**
     * Headers are applied in the order defaults, this source's own properties, then the
     * DataSpec's, so a later one of the same name wins.
     */
    public Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
        // HttpUrl.parse returns null for a URL it cannot read, including schemes other than http
        // and https.
        HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
        if (url == null) {
            throw new HttpDataSourceException("Malformed URL", dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (defaultRequestProperties != null) {
            for (Map.Entry<String, String> header : defaultRequestProperties.getSnapshot().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, String> header : requestProperties.getSnapshot().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // A Range header is sent only for a partial request: position 100 with length 50 gives
        // bytes=100-149, position 100 with no length gives bytes=100-.
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            builder.header("Range", range);
        }
        // Set after all property maps, so a non-null userAgent replaces any User-Agent they carry.
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        // Without the gzip flag compression is refused, so byte counts and ranges refer to the
        // resource's bytes as stored.
        if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
            builder.header("Accept-Encoding", "identity");
        }
        RequestBody body = null;
        // A POST without a body gets an empty one, since OkHttp rejects POST with a null body.
        if (dataSpec.httpBody != null) {
            body = RequestBody.create(dataSpec.httpBody, (MediaType) null);
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
            body = RequestBody.create(Util.EMPTY_BYTE_ARRAY, (MediaType) null);
        }
        builder.method(dataSpec.getHttpMethodString(), body);
        return builder.build();
    }

    /**
     * A second call finds response null and only clears the stream reference.
     */
    public void closeConnectionQuietly() {
        if (response != null) {
            response.close();
            response = null;
        }
        responseStream = null;
    }
}
