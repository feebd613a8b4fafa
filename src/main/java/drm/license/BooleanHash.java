package drm.license;

public final class BooleanHash {

    /**
     * Returns (value's hash + initialValue) * startMultiplier, wrapping on overflow; a boolean
     * hashes as Boolean.hashCode does (1231 for true, 1237 for false).
     */
    public static int combineBooleanHash(boolean value, int initialValue, int startMultiplier) {
        int result = initialValue;
        result = (Boolean.valueOf(value).hashCode() + result) * startMultiplier;
        return result;
    }
}
