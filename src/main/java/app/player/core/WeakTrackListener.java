/*
 * Takes metadata from the player output, copies its entries into a list and passes the list to
 * each TrackListListener in the controller's dispatcher, on the dispatcher's handler thread. It
 * holds only a weak reference to the controller.
 */
package app.player.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerEventDispatcher;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

public class WeakTrackListener implements MetadataOutput {

    public WeakReference<PlayerController> playerRef;

    public WeakTrackListener(PlayerController player) {
        // The weak reference does not keep the controller alive; once the controller is collected,
        // onMetadata does nothing.
        playerRef = new WeakReference<>(player);
    }

    @Override
    public void onMetadata(Metadata tracks) {
        PlayerController player = playerRef.get();
        if (player == null || tracks == null) {
            return;
        }

        ArrayList<Metadata.Entry> convertedTracks = new ArrayList<>();
        // Copies the entries by index, in order, into a new list.
        for (int i = 0; i < tracks.length(); i++) {
            convertedTracks.add(tracks.get(i));
        }

        // Metadata with no entries produces no call.
        if (!convertedTracks.isEmpty()) {
            PlayerEventDispatcher dispatcher = player.listeners;
            if (dispatcher.seekListeners.isEmpty()) {
                return;
            }
            // Listeners are notified on the dispatcher's handler thread
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                // The same list instance goes into the posted task, and this method does not touch
                // it afterwards.
                dispatcher.handler.post(new ListenerNotifier(dispatcher, convertedTracks));
                return;
            }
            for (TrackListListener listener : dispatcher.seekListeners) {
                listener.onTracksChanged(convertedTracks);
            }
        }
    }
}
