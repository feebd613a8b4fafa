/*
 * Navigation arguments for the playlist details screen: a single playlist id, read from a Bundle.
 * Equality and hashing depend on that id alone.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.injection.NavArgsHelper;

public final class PlaylistDetailsFragmentArgs implements NavArgs {
    /**
     * -1 marks "no playlist".
     */
    public final int playlistId;

    public PlaylistDetailsFragmentArgs() {
        this.playlistId = -1;
    }

    /**
     * If NavArgsHelper reports the key, the stored int is used: a bundle with playlistId 42 gives
     * PlaylistDetailsFragmentArgs(42).
     */
    public static final PlaylistDetailsFragmentArgs fromBundle(Bundle bundle) {
        // -1 when the bundle carries no playlist id
        int playlistId = NavArgsHelper.hasArgument(bundle, "bundle", PlaylistDetailsFragmentArgs.class, "playlistId") ? bundle.getInt("playlistId") : -1;
        return new PlaylistDetailsFragmentArgs(playlistId);
    }

    public PlaylistDetailsFragmentArgs(int i) {
        this.playlistId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when their ids match, so fromBundle of the same bundle twice
            // gives equal objects.
            return (obj instanceof PlaylistDetailsFragmentArgs) && this.playlistId == ((PlaylistDetailsFragmentArgs) obj).playlistId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, which is consistent with equals.
        return Integer.hashCode(this.playlistId);
    }

    @Override
    public final String toString() {
        return "PlaylistDetailsFragmentArgs(playlistId=" + this.playlistId + ')';
    }
}
