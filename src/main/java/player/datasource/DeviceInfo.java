/*
 * Builds a user-agent style string from the device model, API level, a fixed library tag, the
 * device's ANDROID_ID and any pairs in the static extraHeaders map.
 */
package player.datasource;

import android.os.Build;
import android.provider.Settings;

import com.branovex.android.PlayerSDK;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    /**
     * Shared by every instance; each entry becomes one "key/value" part, in the HashMap's
     * iteration order.
     */
    public static final Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Builds "branoVexAndroidSDK/<v> (Model/<m> Api/<n> ...)". Non-printable ASCII is stripped
     * last, so it also removes such characters from extra headers.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(formatHeaderPart("Model", Build.MODEL));
        sb.append(formatHeaderPart("Api", Integer.toString(Build.VERSION.SDK_INT)));
        sb.append(formatHeaderPart("ExoPlayerLib", "2.11.7"));

        String devicePart;
        try {
            // A null ANDROID_ID makes formatHeaderPart throw, and the catch turns that into
            // "Device/UNAVAILABLE".
            devicePart = formatHeaderPart("Device", Settings.Secure.getString(PlayerSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable t) {
            devicePart = formatHeaderPart("Device", "UNAVAILABLE");
        }
        sb.append(devicePart);

        // Include additional key-value pairs
        for (Map.Entry<String, String> extraHeader : extraHeaders.entrySet()) {
            // A null key or value throws here, because this loop is outside the try.
            sb.append(formatHeaderPart(extraHeader.getKey(), extraHeader.getValue()));
        }

        // Strip characters outside of printable ASCII
        return (formatHeaderPart("branoVexAndroidSDK", "4.2.44") + "(" + sb.toString().trim() + ")")
                .replaceAll("[^\\x20-\\x7E]", "");
    }

    /**
     * Spaces become underscores and a trailing space separates parts, so ("Model", "My Phone")
     * gives "Model/My_Phone ". The trim in toString drops the last trailing space inside the
     * parentheses.
     */
    public final String formatHeaderPart(String key, String value) {
        return key.replaceAll(" ", "_") + "/" + value.replaceAll(" ", "_") + " ";
    }
}
