/*
 * Sends each attempt as one POST on a fresh HttpURLConnection and reads the whole response body
 * into memory. execute wraps post in a loop that retries on any IOException with no delay. post
 * sets timeouts, the TLS socket factory, the headers and the body, then copies the response
 * headers and drains the body.
 */
package drm.license;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts DRM provisioning and license requests over HTTP and returns the response body.
 */
public final class DrmHttpClient {

    private DrmHttpClient() {
    }

    /**
     * POSTs the body (none when null) with the given headers to the URL. The response headers are
     * copied into resultHeaders. A failed attempt is repeated up to retryCount more times; the
     * last failure is thrown.
     */
    public static byte[] execute(String url, byte[] body, Map<String, String> headers,
                                 Map<String, List<String>> resultHeaders, int connectTimeout,
                                 int readTimeout, int retryCount, SSLSocketFactory socketFactory)
            throws IOException {
        // Counts failed attempts: with retryCount 2 the loop tries up to 3 times; with 0 or a
        // negative count it tries once, then throws.
        int attempt = 0;
        while (true) {
            try {
                return post(url, body, headers, resultHeaders, connectTimeout, readTimeout, socketFactory);
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
                attempt++;
            }
        }
    }

    private static byte[] post(String url, byte[] body, Map<String, String> headers,
                               Map<String, List<String>> resultHeaders, int connectTimeout,
                               int readTimeout, SSLSocketFactory socketFactory) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The socket factory applies only to https URLs; plain http connections ignore it.
            if (socketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                // A fixed length sends a Content-Length and streams the body without buffering it
                // first.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // An error status makes getInputStream throw an IOException, so no headers are copied
            // and execute may retry.
            InputStream in = connection.getInputStream();
            try {
                // Adds to whatever the caller's map already holds; the status line comes under the
                // null key.
                resultHeaders.putAll(connection.getHeaderFields());
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    response.write(buffer, 0, read);
                }
                return response.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // Runs on success and failure alike, so each retry opens a new connection.
            connection.disconnect();
        }
    }
}
