package app.hashing;

/**
 * One step of a generated hashCode: the value's hash is added to the running hash, then the sum is
 * multiplied for the next field.
 */
public final class HashHelper {

    private HashHelper() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
