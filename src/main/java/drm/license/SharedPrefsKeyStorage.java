/*
 * Keeps byte arrays as Base64 strings in a private SharedPreferences file, keyed by id. load
 * decodes them back and returns null for an unknown id. remove2 returns false when nothing was
 * stored under the id.
 */
package drm.license;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class SharedPrefsKeyStorage extends KeyStorage {
    public final SharedPreferences prefs;

    public SharedPrefsKeyStorage(Context context) {
        super(0);
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("branovex.offline.keys", 0);
    }

    @Override
    public void save(String id, byte[] keySetId) {
        // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks; apply updates memory
        // at once and writes to disk in the background, so disk errors are not reported here.
        this.prefs.edit().putString(id, Base64.encodeToString(keySetId, 2)).apply();
    }

    @Override
    public byte[] load(String id) {
        // Decoding uses the same NO_WRAP flag as save, so a saved array loads back unchanged.
        String keySetIdString = this.prefs.getString(id, null);
        if (keySetIdString != null) {
            return Base64.decode(keySetIdString, 2);
        }
        return null;
    }

    @Override
    public boolean remove2(String id) {
        if (!this.prefs.contains(id)) {
            return false;
        }
        this.prefs.edit().remove(id).apply();
        return true;
    }

    // This storage does not support the byte conversion operations.
    @Override
    public int encode(CharSequence charSequence, byte[] bArr, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String decode(byte[] bArr, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(int i, byte[] bArr, int i2, int i3) {
        throw new UnsupportedOperationException();
    }
}
