/*
 * Tests how PlayerSourceListener applies a loaded track selection to a PlayerController, and how
 * it reports a track type left with no playable tracks. JUnit builds a new instance per test, so
 * each test gets its own controller, listener and event list. The instance initializer hooks a
 * listener that records track-list changes and errors as strings.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.player.error.PlayerException;
import models.AudioTrack;
import models.Track;
import models.TrackGroup;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerSourceListenerTest {

    private final PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
    private final PlayerSourceListener listener = new PlayerSourceListener(controller);
    private final List<String> events = new ArrayList<>();

    {
        controller.addPlayerListener(new PlayerListenerAdapter() {
            @Override
            public void onTrackListChanged() {
                events.add("tracks");
            }

            @Override
            public void onError(PlayerException exception) {
                // Errors are recorded as the exception type followed by its message, which the
                // last test matches.
                events.add(exception.type + " " + exception.getMessage());
            }
        });
    }

    @Test
    public void aNewSelectionReplacesTheModelKeepingPersistentThumbnailTracks() {
        Track kept = new Track(new Format.Builder().build());
        // Only this persistent track, of the two thumbnail tracks added, should survive the
        // selection.
        kept.persistent = true;
        controller.playerModel.thumbnailTracks.add(kept);
        controller.playerModel.thumbnailTracks.add(new Track(new Format.Builder().build()));
        // SelectionState is an inner class, so it needs an ExtendedTrackSelector instance to be
        // created.
        ExtendedTrackSelector.SelectionState state = new ExtendedTrackSelector().new SelectionState();
        state.videoSelection = new TrackGroup();
        state.audioSelection = new AudioTrack(-1L, new Format.Builder().build());

        listener.onSourceInfoLoaded(state);
        // Running the main looper's pending tasks lets any work the listener posted there complete
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.tracksCleared);
        assertSame(state.trackInfo, controller.playerModel);
        // The non-persistent thumbnail track is dropped, and the persistent one is carried into
        // the new model.
        assertEquals(Collections.singletonList(kept), controller.playerModel.thumbnailTracks);
        assertSame(state.videoSelection, controller.videoTrack);
        assertSame(state.audioSelection, controller.audioTrack);
        // Exactly one track-list notification is expected, and no error.
        assertEquals(Collections.singletonList("tracks"), events);
    }

    @Test
    public void anInitialSelectionLeavesThePlayerAsItIs() {
        ExtendedTrackSelector.SelectionState state = new ExtendedTrackSelector().new SelectionState();
        // With initialSelection set, the listener must change nothing: no clearing, no model swap
        // and no events.
        state.initialSelection = true;
        listener.onSourceInfoLoaded(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!controller.tracksCleared && controller.playerModel != state.trackInfo && events.isEmpty());
    }

    @Test
    public void aTrackTypeLeftWithoutTracksIsReportedWithItsCode() {
        // These calls are checked without running the looper, so reportError delivers its errors
        // synchronously.
        listener.reportError(1, 0x10);
        listener.reportError(0, 8);
        listener.reportError(2, 2);
        // Type 1 with code 0x10 gives error 26, type 0 with code 8 gives 27, and type 2 with code
        // 2 gives 28, each with its own message.
        assertEquals(List.of("26 Format not supported", "27 Larger than screen size", "28 Not selected by the content"),
                events);
    }
}
