/*
 * Static byte helpers: hex text for one byte, a bounds check of an offset and count against a
 * size, and an element-by-element comparison of two array ranges.
 */
package app.viewmodel.coroutines;

public class ByteArrayUtils {
    public static final String byteToHex(byte b) {
        // High nibble first; >> keeps the sign, so & 15 is required, e.g. (byte) 0xAB is -85, -85
        // >> 4 is -6, -6 & 15 is 10, giving "ab".
        return new String(new char[]{"0123456789abcdef".charAt((b >> 4) & 15), "0123456789abcdef".charAt(b & 15)});
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either value is; comparing size - offset avoids overflow in
        // offset + byteCount.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");

        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }

        return true;
    }
}
