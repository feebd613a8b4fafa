/*
 * Abstract store of byte arrays keyed by string, with load, remove and save operations plus
 * byte-to-text encode, decode and update operations, all left to subclasses.
 */
package drm.license;

import app.util2.DecodeException;

public abstract class KeyStorage {
    // The argument is not used.
    public KeyStorage(int i) {
    }

    public abstract byte[] load(String str);

    public abstract boolean remove2(String str);

    public abstract void save(String str, byte[] bArr);

    public abstract int encode(CharSequence charSequence, byte[] bArr, int i, int i2);

    public abstract String decode(byte[] bArr, int i, int i2) throws DecodeException;

    public abstract int update(int i, byte[] bArr, int i2, int i3);
}
