/*
 * Works like the int step, but a long's hash XORs its high and low 32 bits, so 5L adds 5.
 */
package player.datasource;

public final class LongHashUtil {


    public static int combineLongHash(long value, int initialValue, int startMultiplier) {
        int result = initialValue;
        result = (Long.valueOf(value).hashCode() + result) * startMultiplier;
        return result;
    }
}
