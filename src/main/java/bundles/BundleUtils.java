package bundles;

import android.os.Bundle;

import java.util.Objects;

/**
 * Compares Bundles by content, as PlayerConfig.equals does for its header and query parameters.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * True when both are null, or both hold the same keys with equal values; nested Bundles are
     * compared the same way.
     */
    public static boolean areEqual(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size() || !a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object va = a.get(key);
            Object vb = b.get(key);
            if (va instanceof Bundle && vb instanceof Bundle) {
                if (!areEqual((Bundle) va, (Bundle) vb)) {
                    return false;
                }
            } else if (!Objects.equals(va, vb)) {
                return false;
            }
        }
        return true;
    }
}
