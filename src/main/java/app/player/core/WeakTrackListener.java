package app.player.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.branovex.android.player.r_2;
import com.branovex.android.player.w_2;

import player.tracks.TrackList;
import player.tracks.TrackListUpdateListener;

/**
 * Holds the player weakly so this listener does not keep it alive. Updates that arrive after the
 * player is collected are dropped.
 */
public class WeakTrackListener implements TrackListUpdateListener {

    public WeakReference<r_2> playerRef;

    public WeakTrackListener(r_2 player) {
        playerRef = new WeakReference<>(player);
    }

    @Override
    public void onTrackListUpdated(TrackList tracks) {
        r_2 player = playerRef.get();
        if (player == null || tracks == null) {
            return;
        }

        // Copied into a list because listeners take a List rather than the array.
        ArrayList<TrackList.Track> convertedTracks = new ArrayList<>();
        for (int i = 0; i < tracks.tracks.length; i++) {
            convertedTracks.add(tracks.tracks[i]);
        }

        // Empty track lists are never forwarded.
        if (!convertedTracks.isEmpty()) {
            w_2 dispatcher = player.f;
            if (dispatcher.d.isEmpty()) {
                return;
            }
            // Listeners are notified on the dispatcher's handler thread
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                // The posted task keeps this list, so it must not be changed after posting.
                dispatcher.m.post(new TracksChangedNotifier(dispatcher, convertedTracks));
                return;
            }
            for (TrackListListener listener : dispatcher.d) {
                listener.onTracksChanged(convertedTracks);
            }
        }
    }
}
