/*
 * Playable subtype with one immutable flag, read from the JSON key avlArchive and exposed by
 * getWillBeAvailableInArchive.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class LiveStream extends Playable {
    @SerializedName("avlArchive")
    private final boolean willBeAvailableInArchive;

    public LiveStream() {
        // Mask 1 forces the flag to false, so the no-argument form gives an object not marked as
        // archived.
        this(false, 1, null);
    }

    public LiveStream(boolean willBeAvailableInArchive) {
        this.willBeAvailableInArchive = willBeAvailableInArchive;
    }

    // Bit 1 of the mask falls back to false for the archive flag.
    public LiveStream(boolean willBeAvailableInArchive, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? false : willBeAvailableInArchive);
    }

    public final boolean getWillBeAvailableInArchive() {
        return this.willBeAvailableInArchive;
    }
}
