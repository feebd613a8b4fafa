package drm;

/**
 * A license key request: the opaque request data and the URL it is sent to (empty when the
 * content names none, so the default license URL is used).
 */
public class KeyRequest {
    public final byte[] data;
    public final String url;

    public KeyRequest(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
