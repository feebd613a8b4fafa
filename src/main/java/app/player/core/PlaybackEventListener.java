package app.player.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Video decoder events of the player: decoder set-up, input format, enable and disable, and
 * dropped frames.
 */
public interface PlaybackEventListener {

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onInputFormatChanged(Format format);

    void onDecoderEnabled(DecoderCounters decoderCounters);

    void onDecoderDisabled(DecoderCounters decoderCounters);

    void onDroppedFrames(int count, long elapsedMs);
}
