/*
 * Performs DRM provisioning and license HTTP calls for the player. Both paths build a request,
 * optionally pass a DataSpec through each request interceptor in list order, execute it with the
 * stored timeouts, retry count and socket factory, then optionally pass the response through each
 * response interceptor before returning its body. IOExceptions become LicenseExceptions with
 * distinct codes.
 */
package app.player.core;

import android.annotation.TargetApi;
import android.net.Uri;

import drm.DrmTodayRequests;
import drm.FormatListener;
import drm.KeyRequest;
import drm.PlayerType;
import drm.license.DrmHttpClient;
import drm.license.DrmTodayConfiguration;
import drm.license.LicenseException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import app.logging.Logger2;
import player.datasource.DataSpec;
import player.datasource.RequestModifier;
import player.datasource.ResponseModifier;

/**
 * Executes the DRM provisioning and license requests.
 */
@TargetApi(18)
public class DrmCallbackImpl implements PlayerType {

    private DrmTodayConfiguration config;
    private final List<RequestModifier> requestInterceptors;
    private final List<ResponseModifier> responseInterceptors;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final int retryCount;
    private final SSLSocketFactory sslSocketFactory;

    /**
     * Either interceptor list may be null, which skips that stage entirely; the lists are kept by
     * reference, so later changes by their owner are seen here.
     */
    public DrmCallbackImpl(DrmTodayConfiguration conf, List<RequestModifier> requestInterceptors, List<ResponseModifier> responseInterceptors, int connectTimeoutMs, int readTimeoutMs, int retryCount, SSLSocketFactory sslSocketFactory) {
        this.config = conf;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.retryCount = retryCount;
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, FormatListener request) throws LicenseException {
        try {
            // This is a provision request (type 3) so modify headers accordingly
            byte[] data = request.data;
            String url = request.url;

            // Headers stay null unless interceptors exist, so without interceptors DrmHttpClient
            // receives null headers.
            Map<String, String> headers = null;

            if (requestInterceptors != null) {
                DataSpec spec = new DataSpec(3, Uri.parse(url), null, data, 0);
                // Each modifier receives the previous modifier's DataSpec, so list order decides
                // which change wins; body, headers and URL are then read back from the final one.
                for (RequestModifier modifier : requestInterceptors) {
                    spec = modifier.modifyRequest(spec);
                }
                data = spec.getBody();
                headers = spec.headers;
                url = spec.uri.toString();
            }

            // This map is handed to DrmHttpClient and then to the response interceptors, so both
            // see the same instance.
            Map<String, List<String>> receivedHeaders = new HashMap<String, List<String>>();
            byte[] response = DrmHttpClient.execute(url, data, headers, receivedHeaders, connectTimeoutMs, readTimeoutMs, retryCount, sslSocketFactory);

            if (responseInterceptors != null) {
                DataSpec spec = new DataSpec(3, Uri.parse(url), receivedHeaders, response, 1);
                for (ResponseModifier modifier : responseInterceptors) {
                    spec = modifier.modifyResponse(spec);
                }
                response = spec.getBody();
            }
            return response;

        } catch (IOException e) {
            // Every IOException during provisioning maps to code 5 and keeps the cause.
            throw new LicenseException("Provisioning failed", 5, e);
        }
    }

    /**
     * The license URL is always the configured DRMtoday base plus a fixed proxy path, and DRMtoday
     * headers are added before interceptors run, so interceptors can override or remove them.
     */
    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws LicenseException {
        // Base DRM today url
        Uri.Builder uriBuilder = DrmTodayRequests.newLicenseUriBuilder(config);
        // Add DRM today specific suffix
        uriBuilder.appendEncodedPath("license-proxy-headerauth/drmtoday/RightsManager.asmx");

        Uri uri = uriBuilder.build();

        Map<String, String> headers = new HashMap<String, String>();
        DrmTodayRequests.addHeaders(config, headers);
        byte[] data = request.data;

        if (requestInterceptors != null) {

            // License request (type 4)
            DataSpec spec = new DataSpec(4, uri, headers, data, 0);
            for (RequestModifier modifier : requestInterceptors) {
                spec = modifier.modifyRequest(spec);
            }

            data = spec.getBody();
            headers = spec.headers;
            uri = spec.uri;
        }

        // The logged URI is the one after interceptors, the address actually requested.
        Logger2.debug("PR-DRMTodayCallback", "Executing DRMToday request to : " + uri);
        try {
            Map<String, List<String>> receivedHeaders = new HashMap<String, List<String>>();

            byte[] response = DrmHttpClient.execute(uri.toString(), data, headers, receivedHeaders, connectTimeoutMs, readTimeoutMs, retryCount, sslSocketFactory);

            if (responseInterceptors != null) {
                DataSpec spec = new DataSpec(4, uri, receivedHeaders, response, 1);
                for (ResponseModifier modifier : responseInterceptors) {
                    spec = modifier.modifyResponse(spec);
                }
                response = spec.getBody();
            }
            return response;
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass; it
            // becomes code 3 without a cause, while other I/O failures become code 4 with the
            // cause kept.
            throw new LicenseException("License Key not found", 3);
        } catch (IOException e) {
            throw new LicenseException("Error during license acquisition", 4, e);
        }
    }
}
