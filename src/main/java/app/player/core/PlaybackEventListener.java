package app.player.core;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Video renderer events of the player: decoder set-up, input format, enable and disable, dropped
 * frames and the first rendered frame.
 */
public interface PlaybackEventListener {

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onInputFormatChanged(Format format);

    void onDecoderEnabled(DecoderCounters decoderCounters);

    void onDecoderDisabled(DecoderCounters decoderCounters);

    void onDroppedFrames(int count, long elapsedMs);

    void onRenderedFirstFrame(Surface surface);
}
