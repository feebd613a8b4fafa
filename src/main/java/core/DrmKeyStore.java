package core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import drm.license.KeyStatus;

/**
 * A DRM session's known keys by key id, each with the media it was last seen in, its key data and
 * its status. Callers lock the store while they read and add entries.
 */
public class DrmKeyStore {

    /**
     * Whether a new key id may take the key data of a known key with a settled status.
     */
    public boolean reuseKeys;
    public final Map<UUID, Entry> entries = new HashMap<>();
    public Listener listener;

    public static class Entry {
        public String identifier;
        public final byte[] keyData;
        public final KeyStatus status;

        public Entry(String identifier, byte[] keyData, KeyStatus status) {
            this.identifier = identifier;
            this.keyData = keyData;
            this.status = status;
        }
    }

    /**
     * Told when an entry with a status other than Unknown was added.
     */
    public interface Listener {
        void onKeysChanged();
    }

    /**
     * The known status of a key id; Unknown for a key id not in the store.
     */
    public synchronized KeyStatus getLicenseStatus(UUID keyId) {
        Entry entry = entries.get(keyId);
        return entry != null ? entry.status : KeyStatus.Unknown;
    }
}
