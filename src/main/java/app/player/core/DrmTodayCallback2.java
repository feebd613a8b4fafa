/*
 * Implements the PlayerType calls that send provisioning and license requests over HTTP through
 * DrmHttpClient. Each request is wrapped in a DataSpec and passed through the request interceptors
 * in list order, each getting the previous one's result; the final address, headers and body are
 * sent. The reply passes through the response interceptors in the same way. A key request goes to
 * an address built from settings, and its reply must be JSON whose contentLicense string,
 * Base64-decoded, is returned. Transport and parse errors become LicenseException.
 */
package app.player.core;

import android.annotation.TargetApi;
import android.net.Uri;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import app.logging.Logger2;
import drm.DrmConfiguration;
import drm.DrmTodayRequests;
import drm.FormatListener;
import drm.KeyRequest;
import drm.PlayerType;
import drm.license.DrmHttpClient;
import drm.license.LicenseException;
import player.datasource.DataSpec;
import player.datasource.RequestModifier;
import player.datasource.ResponseModifier;

/**
 * DRM callback that executes provisioning requests and DRMToday license requests.
 * Allows providing custom interceptors that are executed before/after the request
 */
@TargetApi(18)
public class DrmTodayCallback2 implements PlayerType {

    public final List<RequestModifier> requestInterceptors; //获取License key 之前的filter
    public final List<ResponseModifier> responseInterceptors;//获取License key 之后的filter
    /**
     * Not final and read on each executeKeyRequest, so replacing it affects only later key
     * requests; provisioning never reads it.
     */
    public DrmConfiguration settings;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    /**
     * These, together with sslSocketFactory, are passed unchanged to every DrmHttpClient.execute
     * call.
     */
    public final int maxRetries;
    public final SSLSocketFactory sslSocketFactory;


    @Override
    public byte[] executeProvisionRequest(UUID uuid, FormatListener request) throws LicenseException {
        String url;
        byte[] body = request.data;
        url = request.url;
        try {
            // Stays null when requestInterceptors is null, so execute then receives null headers.
            Map<String, String> headers = null;
            if (requestInterceptors != null) {
                DataSpec dataSpec = new DataSpec(3, Uri.parse(url), null, body, 0);
                for (RequestModifier interceptor : requestInterceptors) {
                    dataSpec = interceptor.modifyRequest(dataSpec);
                }

                // The last interceptor's body, headers and address replace the originals.
                body = dataSpec.getBody();
                headers = dataSpec.headers;
                url = dataSpec.uri.toString();

            }
            // Passed to DrmHttpClient.execute, then handed to the response interceptors along with
            // the body.
            Map<String, List<String>> response2 = new HashMap<>();
            body = DrmHttpClient.execute(url, body, headers, response2, connectTimeoutMs, readTimeoutMs, maxRetries, sslSocketFactory );
            if (responseInterceptors != null) {
                // The response DataSpec carries the address that was actually requested, which the
                // interceptors may have rewritten.
                DataSpec dataSpec = new DataSpec(3, Uri.parse(url), response2, body, 1);
                for (ResponseModifier interceptor : responseInterceptors) {
                    dataSpec = interceptor.modifyResponse(dataSpec);
                }
                body = dataSpec.getBody();
            }
            return body;
        } catch (IOException e) {
            // Any IOException from the exchange, FileNotFoundException included, becomes a
            // LicenseException with code 5 and the cause attached.
            throw new LicenseException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws LicenseException {
        // The address comes from settings, and the fixed path segment is appended as already
        // encoded.
        Uri.Builder builder = DrmTodayRequests.newLicenseUriBuilder(settings);
        builder.appendEncodedPath("license-proxy-wiseplay/");

        Uri uri = builder.build();
        Map<String, String> headers = new HashMap<>();
        // Headers start from what settings adds; request interceptors may then replace the whole
        // map.
        DrmTodayRequests.addHeaders(settings, headers);
        byte[] data = request.data;

        //请求licence key 之前进行的处理
        if (requestInterceptors != null) {
            // Chained as in provisioning: each interceptor gets the previous DataSpec, and the
            // last one's uri, headers and body are used.
            DataSpec dataSpec = new DataSpec(4, uri, headers, data, 0);
            for (RequestModifier interceptor : requestInterceptors) {
                dataSpec = interceptor.modifyRequest(dataSpec);
            }
            data = dataSpec.getBody();

            headers = dataSpec.headers;
            uri = dataSpec.uri;
        }



        Logger2.debug("WP-DRMTodayCallback", "Executing DRMToday request to : " + uri);
        try {
                Map<String, List<String>> response2 = new HashMap<>();
                byte[] response = DrmHttpClient.execute(uri.toString(), data, headers, response2, connectTimeoutMs, readTimeoutMs, maxRetries, sslSocketFactory);
                if (responseInterceptors != null) {
                    DataSpec dataSpec = new DataSpec(4, uri, response2, response, 1);
                    for (ResponseModifier interceptor : responseInterceptors) {
                        dataSpec = interceptor.modifyResponse(dataSpec);
                    }
                    response = dataSpec.getBody();
                }

                try {
                    // new String uses the platform default charset. A reply that is not JSON,
                    // lacks contentLicense or holds invalid Base64 goes to the catch below.
                    JSONObject json = new JSONObject(new String(response));
                    byte[] data2 = Base64.decode(json.getString("contentLicense"), Base64.DEFAULT);
                    return data2;
                } catch (Exception e) {
                    // The whole reply is logged before the LicenseException with code 0 is thrown.
                    Logger2.errorWithCause("WP-DRMTodayCallback", "Error while parsing DRMToday response: " + new String(response), e);
                    throw new LicenseException("Error while parsing response", 0, e);
                }
        } catch (FileNotFoundException e) {
            // This catch must come before the one for IOException, its superclass, or it would be
            // unreachable and fail to compile; it raises code 3 with no cause.
            throw new LicenseException("License Key not found", 3);
        } catch (IOException e) {
            throw new LicenseException("Error during license acquisition", 4, e);
        }
    }

    /**
     * Constructor
     *
     * @param settings            Settings used to build the license request
     * @param requestInterceptors Optional request interceptors executed before request
     * @param responseInterceptor Optional response interceptors executed after response
     */
    public DrmTodayCallback2(DrmConfiguration settings,
                             List<RequestModifier> requestInterceptors, List<ResponseModifier> responseInterceptor,
                             int connectTimeoutMs, int readTimeoutMs, int maxRetries,
                             SSLSocketFactory sslSocketFactory) {
        this.settings = settings;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptor;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.maxRetries = maxRetries;
        this.sslSocketFactory = sslSocketFactory;
    }
}
