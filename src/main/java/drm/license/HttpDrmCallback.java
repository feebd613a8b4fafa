/*
 * Sends DRM requests over HTTP through DrmHttpClient and hands the response bytes back to the
 * player. Each of the two request methods builds a URL, body and headers from the request and the
 * shared MediaPeriodRequest config. It passes them as a DataSpec through the optional request
 * interceptors, executes the call with the stored timeouts, retry count and socket factory, then
 * passes the result through the optional response interceptors. executeProvisionRequest also
 * records the server time from the response Date header, which getServerTime reports, and for
 * Widevine unwraps a base64 license from a JSON reply.
 */
package drm.license;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import dateutil.HttpDateParser;
import drm.FormatListener;
import drm.KeyRequest;
import drm.PlayerType;
import app.logging.Logger2;
import player.datasource.DataSpec;
import player.datasource.RequestModifier;
import player.datasource.ResponseModifier;

/**
 * Either interceptor list may be null, which skips that stage; every field is fixed at
 * construction except serverTime.
 */
@TargetApi(18)
public class HttpDrmCallback implements PlayerType, ServerClock {
    public final int connectTimeout;
    public final MediaPeriodRequest config;
    public final int readTimeout;
    public final int retryCount;
    public final List<RequestModifier> requestInterceptors;
    public final List<ResponseModifier> responseInterceptors;
    /**
     * Starts at -1 and is replaced by the parsed Date header of each executeProvisionRequest
     * response that carries one; executeKeyRequest never changes it.
     */
    public long serverTime;
    public final SSLSocketFactory socketFactory;

    @Override
    public byte[] executeProvisionRequest(UUID uuid, FormatListener request) throws IOException {
        byte[] responseBody;
        String url = request.url;
        // A null or empty request URL falls back to the config's default URL.
        if (TextUtils.isEmpty(url)) {
            url = this.config.defaultLicenseUrl;
        }
        Logger2.debug("DrmCallback", "Executing DRM request to : " + url);
        HashMap<String, String> requestHeaders = new HashMap<>();
        Map<String, String> headers = requestHeaders;
        // Default headers depend on the DRM type; any other type starts with no headers.
        if (this.config.getDrmType() == SampleRenderer.Playready) {
            requestHeaders.put("Content-Type", "text/xml");
            requestHeaders.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
        } else if (this.config.getDrmType() == SampleRenderer.Widevine) {
            requestHeaders.put("Content-Type", "application/octet-stream");
        }
        // Config headers are added after the defaults, so a key such as Content-Type here
        // overrides them; null values are skipped and the rest are stored via toString.
        Bundle headerParams = this.config.headers;
        if (headerParams != null) {
            for (String key : headerParams.keySet()) {
                Object val = this.config.headers.get(key);
                if (val != null) {
                    requestHeaders.put(key, val.toString());
                }
            }
        }
        Uri uri = Uri.parse(url);
        byte[] bytes = request.data;
        // Interceptors run in list order, each receiving the DataSpec returned by the previous
        // one, and may replace the body, headers and URI that are sent.
        if (this.requestInterceptors != null) {
            DataSpec requestSpec = new DataSpec(4, uri, headers, bytes, 0);
            for (RequestModifier interceptor : this.requestInterceptors) {
                requestSpec = interceptor.modifyRequest(requestSpec);
            }
            bytes = requestSpec.getBody();
            headers = requestSpec.headers;
            uri = requestSpec.uri;
        }
        HashMap<String, List<String>> resultHeaders = new HashMap<>();
        // The client fills resultHeaders with the response headers as a side effect.
        byte[] responseBody2 = DrmHttpClient.execute(uri.toString(), bytes, headers, resultHeaders, this.connectTimeout, this.readTimeout, this.retryCount, this.socketFactory);
        byte[] responseBody3;
        if (this.responseInterceptors != null) {
            DataSpec responseSpec = new DataSpec(3, Uri.parse(url), resultHeaders, responseBody2, 1);
            // Only the final body is kept from the response interceptors; header changes they make
            // are not read back.
            for (ResponseModifier interceptor2 : this.responseInterceptors) {
                responseSpec = interceptor2.modifyResponse(responseSpec);
            }
            responseBody3 = responseSpec.getBody();
        } else {
            responseBody3 = responseBody2;
        }
        // Only the first Date value is parsed; without one, serverTime keeps its previous value.
        List<String> dateHeader = resultHeaders.get("Date");
        if (dateHeader != null && dateHeader.size() > 0) {
            this.serverTime = HttpDateParser.parse(dateHeader.get(0));
        }
        // JSON unwrapping is tried only for Widevine when the body is non-null and is the very
        // array the client returned, so a body replaced by an interceptor is passed through as is.
        if (this.config.getDrmType() != SampleRenderer.Widevine || responseBody3 == null || responseBody3 != responseBody2) {
            responseBody = responseBody3;
        } else {
            // The body is decoded with the platform charset, and the license string with Base64
            // flag 0, the default alphabet.
            String jsonResponse = new String(responseBody3);
            try {
                responseBody = Base64.decode(new JSONObject(jsonResponse).getString("license"), 0);
            } catch (JSONException e2) {
                Logger2.warn("DrmCallback", "DRM response is not in JSON format!");
                responseBody = responseBody3;
            }
        }
        return responseBody;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws IOException {
        byte[] bytes;
        String url = request.url;
        // For Widevine the request data travels in the URL as the signedRequest parameter, turned
        // into text with the platform charset, and no body is sent; other types send the data as
        // the body.
        if (this.config.getDrmType() == SampleRenderer.Widevine) {
            url = url + "&signedRequest=" + new String(request.data);
        }
        // No DRM-type headers are added here; headers stay null unless an interceptor supplies
        // them.
        Map<String, String> headers = null;
        if (this.config.getDrmType() == SampleRenderer.Widevine) {
            bytes = null;
        } else {
            bytes = request.data;
        }
        if (this.requestInterceptors != null) {
            DataSpec requestSpec = new DataSpec(3, Uri.parse(url), null, bytes, 0);
            for (RequestModifier interceptor : this.requestInterceptors) {
                requestSpec = interceptor.modifyRequest(requestSpec);
            }
            bytes = requestSpec.getBody();
            headers = requestSpec.headers;
            // The intercepted URI replaces the URL, so both the call and the response DataSpec use
            // the final address.
            url = requestSpec.uri.toString();
        }
        HashMap<String, List<String>> resultHeaders = new HashMap<>();
        byte[] responseBody = DrmHttpClient.execute(url, bytes, headers, resultHeaders, this.connectTimeout, this.readTimeout, this.retryCount, this.socketFactory);
        if (this.responseInterceptors != null) {
            DataSpec responseSpec = new DataSpec(3, Uri.parse(url), resultHeaders, responseBody, 1);
            for (ResponseModifier interceptor2 : this.responseInterceptors) {
                responseSpec = interceptor2.modifyResponse(responseSpec);
            }
            responseBody = responseSpec.getBody();
        }
        // Unlike executeProvisionRequest, this reads no Date header and does no JSON unwrapping.
        return responseBody;
    }

    public HttpDrmCallback(MediaPeriodRequest config2, List<RequestModifier> requestInterceptors2, List<ResponseModifier> responseInterceptors2, int connectTimeout2, int readTimeout2, int retryCount2, SSLSocketFactory socketFactory2) {
        this.config = config2;
        this.requestInterceptors = requestInterceptors2;
        this.responseInterceptors = responseInterceptors2;
        this.connectTimeout = connectTimeout2;
        this.readTimeout = readTimeout2;
        this.retryCount = retryCount2;
        // -1 marks that no server time has been received yet.
        this.serverTime = -1;
        this.socketFactory = socketFactory2;
    }

    @Override
    public long getServerTime() {
        return this.serverTime;
    }
}
