/*
 * Fetches provisioning responses and content keys over DrmHttpClient for a DrmSession, passing
 * each request and response through the optional interceptor lists. A key request goes either to
 * the URL in the KeyRequest or to one built from drmRequestConfig. Its JSON reply yields the
 * Base64-decoded license and the key ids the server reports. State carries across calls: a
 * tracking token from one key response is sent on the next key request, the Date header sets the
 * server time, and release() drops the token and the key ids.
 */
package app.player.core;

import android.annotation.TargetApi;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.logging.Logger2;
import dateutil.HttpDateParser;
import drm.DrmConfiguration;
import drm.DrmTodayRequests;
import drm.DrmUtils;
import drm.FormatListener;
import drm.KeyRequest;
import drm.license.DrmHttpClient;
import drm.license.LicenseException;
import player.datasource.DataSpec;
import player.datasource.RequestModifier;
import player.datasource.ResponseModifier;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(18)
public class DrmTodayCallback implements DrmSession {
    public DrmConfiguration drmRequestConfig;
    public final List<RequestModifier> requestInterceptors;
    public final List<ResponseModifier> responseInterceptors;
    /**
     * Set from the Date header of the last key response that had one, and -1 until then.
     */
    public long licenseStartTime;
    /**
     * Once a response has supplied it, this is sent as the x-dt-csl-tracking-token header on key
     * requests.
     */
    public String trackingToken;
    /**
     * Key ids from the last supported_tracks array. It stays null until a response carries that
     * array.
     */
    public List<UUID> supportedKeyIds;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int retryCount;
    public final SSLSocketFactory sslSocketFactory;
    public DrmTodayCallback(DrmConfiguration drmRequestConfig, List<RequestModifier> interceptRequestProcessors, List<ResponseModifier> interceptResponseProcessors, int connectTimeoutMs, int readTimeoutMs, int retryCount, SSLSocketFactory socketFactory) {
        this.drmRequestConfig = drmRequestConfig;
        this.requestInterceptors = interceptRequestProcessors;
        this.responseInterceptors = interceptResponseProcessors;
        this.licenseStartTime = -1L;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.retryCount = retryCount;
        this.sslSocketFactory = socketFactory;
    }

    @Override // app.player.core.DrmSession
    public void release() {
        this.trackingToken = null;
        if (this.supportedKeyIds != null) {
            // The list is emptied rather than set to null, so getSupportedKeyIds() returns an
            // empty list after release when a list existed.
            this.supportedKeyIds.clear();
        }
    }

    @Override // app.player.core.DrmSession
    public byte[] executeProvisionRequest(UUID uuid, FormatListener provisionRequest) throws LicenseException {
        // The request payload is appended to the URL as text in the platform default charset
        // rather than sent as a body.
        String url = provisionRequest.url + "&signedRequest=" + new String(provisionRequest.data);
        try {
            Logger2.info("DRMTodayCallback", "Executing DRMToday Provisioning request to : " + url);
            Map<String, String> headers;
            byte[] body;
            if (this.requestInterceptors != null) {
                // Each interceptor receives the previous one's output, and the final spec supplies
                // the body, headers and URL. Without interceptors the request goes out with no
                // body and no headers.
                DataSpec request = new DataSpec(3, Uri.parse(url), null, null, 0);
                Iterator<RequestModifier> it = this.requestInterceptors.iterator();
                while (it.hasNext()) {
                    request = it.next().modifyRequest(request);
                }
                body = request.getBody();
                headers = request.headers;
                url = request.uri.toString();
            } else {
                body = null;
                headers = null;
            }
            HashMap<String, List<String>> responseHeaders = new HashMap<>();
            // The call fills responseHeaders, which are then handed to the response interceptors.
            byte[] responseBody = DrmHttpClient.execute(url, body, headers, responseHeaders, this.connectTimeoutMs, this.readTimeoutMs, this.retryCount, this.sslSocketFactory);
            if (this.responseInterceptors != null) {
                DataSpec response = new DataSpec(3, Uri.parse(url), responseHeaders, responseBody, 1);
                Iterator<ResponseModifier> it2 = this.responseInterceptors.iterator();
                while (it2.hasNext()) {
                    response = it2.next().modifyResponse(response);
                }
                responseBody = response.getBody();
            }
            return responseBody;
        } catch (IOException e) {
            // Any IOException in this block becomes LicenseException code 5, with the original as
            // its cause.
            throw new LicenseException("Provisioning failed", 5, e);
        }
    }

    @Override // app.player.core.DrmSession
    public byte[] executeKeyRequest(UUID uuid, KeyRequest keyRequest) throws LicenseException {
        String defaultUrl = keyRequest.url;
        Uri uri;
        Map<String, String> headers;
        // A null or empty URL means the URL and headers come from drmRequestConfig. The fixed
        // proxy path is appended only when fullLicenseUrl is false.
        if (TextUtils.isEmpty(defaultUrl)) {
            Uri.Builder builder = DrmTodayRequests.newLicenseUriBuilder(this.drmRequestConfig);
            if (!this.drmRequestConfig.fullLicenseUrl) {
                builder.appendEncodedPath("license-proxy-widevine/cenc/");
            }
            uri = builder.build();
            headers = new HashMap<>();
            DrmTodayRequests.addHeaders(this.drmRequestConfig, headers);
        } else {
            // A URL from the key request is used as given, with no configured headers.
            uri = Uri.parse(defaultUrl);
            headers = null;
        }
        Logger2.info("DRMTodayCallback", "Executing DRMToday request to : " + uri);
        HashMap<String, List<String>> responseHeaders = new HashMap<>();
        // The token from an earlier response is attached, creating the header map if there is
        // none.
        if (this.trackingToken != null) {
            Logger2.debug("DRMTodayCallback", "Attaching CSL Tracking token");
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put("x-dt-csl-tracking-token", this.trackingToken);
        }
        byte[] body = keyRequest.data;
        if (this.requestInterceptors != null) {
            DataSpec request = new DataSpec(4, uri, headers, body, 0);
            Iterator<RequestModifier> it = this.requestInterceptors.iterator();
            while (it.hasNext()) {
                request = it.next().modifyRequest(request);
            }
            body = request.getBody();
            headers = request.headers;
            uri = request.uri;
        }
        byte[] responseBody;
        try {
            responseBody = DrmHttpClient.execute(uri.toString(), body, headers, responseHeaders, this.connectTimeoutMs, this.readTimeoutMs, this.retryCount, this.sslSocketFactory);
            if (this.responseInterceptors != null) {
                DataSpec response = new DataSpec(4, uri, responseHeaders, responseBody, 1);
                Iterator<ResponseModifier> it2 = this.responseInterceptors.iterator();
                while (it2.hasNext()) {
                    response = it2.next().modifyResponse(response);
                }
                responseBody = response.getBody();
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so its catch must come first to
            // give code 3 rather than 4. The original exception is not attached.
            throw new LicenseException("License Key not found", 3);
        } catch (IOException e) {
            Throwable cause = e.getCause();
            // An interceptor's LicenseException wrapped in an IOException is rethrown as it is, rather
            // than as code 4.
            if (cause != null && (cause instanceof LicenseException)) {
                throw ((LicenseException) cause);
            }
            throw new LicenseException("Error during license acquisition", 4, e);
        }
        // Headers are looked up by the exact keys Date, x-dt-li and x-dt-csl-tracking-token, so
        // they are found only if DrmHttpClient stores them with that case.
        List<String> dateHeaders = responseHeaders.get("Date");
        if (dateHeaders != null && dateHeaders.size() > 0) {
            this.licenseStartTime = HttpDateParser.parse(dateHeaders.get(0));
        }
        List<String> licenseInfos = responseHeaders.get("x-dt-li");
        if (licenseInfos != null) {
            Iterator<String> it3 = licenseInfos.iterator();
            while (it3.hasNext()) {
                Logger2.info("DRMTodayCallback", "License info: " + it3.next());
            }
        }
        String license;
        // Supported tracks are parsed before the license field is read, so a reply without a
        // license still updates supportedKeyIds before failing with code 0.
        try {
            JSONObject jSONObject = new JSONObject(new String(responseBody));
            parseSupportedTracks(jSONObject);
            license = jSONObject.getString("license");
        } catch (JSONException e) {
            Logger2.errorWithCause("DRMTodayCallback", "Error while parsing DRMToday response: " + new String(responseBody), e);
            throw new LicenseException("Error while parsing response", 0, e);
        }
        // The token is taken only after a successful parse, so a failed reply keeps the previous
        // one. When there are several values, the first is kept.
        List<String> trackingTokens = responseHeaders.get("x-dt-csl-tracking-token");
        if (trackingTokens != null) {
            if (trackingTokens.size() > 1) {
                Logger2.warn("DRMTodayCallback", "Found more than one tracking token in response header");
            }
            if (trackingTokens.size() >= 1) {
                this.trackingToken = trackingTokens.get(0);
                Logger2.debug("DRMTodayCallback", "Extracted CSL Tracking token " + this.trackingToken);
            }
        }
        return Base64.decode(license, 0);
    }

    @Override // app.player.core.DrmSession
    public long getServerTime() {
        return this.licenseStartTime;
    }

    @Override // app.player.core.DrmSession
    public List<UUID> getSupportedKeyIds() {
        // Returns a copy so that callers cannot change the stored list, or null when nothing has
        // been parsed yet.
        return this.supportedKeyIds == null ? null : new ArrayList(this.supportedKeyIds);
    }

    /**
     * Rebuilds supportedKeyIds from supported_tracks, decoding each Base64 key_id through
     * DrmUtils.toUuid(). Any failure, including a missing type field used only in the log, empties
     * the list so no partial result remains. When the array itself is missing, an existing list is
     * emptied and a null one stays null.
     */
    public final void parseSupportedTracks(JSONObject jSONObject) {
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("supported_tracks");
            this.supportedKeyIds = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                String string = jSONObject2.getString("key_id");
                UUID uuid = DrmUtils.toUuid(Base64.decode(string, 0));
                Logger2.info("DRMTodayCallback", "Found license support for KID: " + uuid + " [" + jSONObject2.getString("type") + "]");
                this.supportedKeyIds.add(uuid);
            }
        } catch (Exception e) {
            if (this.supportedKeyIds != null) {
                this.supportedKeyIds.clear();
            }
            Logger2.warn("DRMTodayCallback", "Unable to extract supported track KID(s) from response. Skipping.");
        }
    }
}
