package drm;

/**
 * A provisioning request: its data and the URL it is sent to.
 */
public class FormatListener {
    public final byte[] data;
    public final String url;

    public FormatListener(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
