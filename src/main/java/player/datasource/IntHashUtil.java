/*
 * Adds the int, which is its own hash, to initialValue and multiplies, so value 3 with initial
 * value 0 and multiplier 31 gives (3 + 0) * 31 = 93.
 */
package player.datasource;

public final class IntHashUtil {

    public static int combineIntHash(int value, int initialValue, int startMultiplier) {
        int result = initialValue;
        result = (Integer.valueOf(value).hashCode() + result) * startMultiplier;
        return result;
    }
}
