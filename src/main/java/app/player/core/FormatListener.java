/*
 * One method per renderer event that PlayerListenerForwarder relays; it calls the matching method
 * on every listener in the dispatcher's adListeners.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface FormatListener {

    void onInputFormat(Format format);

    void onDecoderInit(DecoderCounters counters);

    void onDecoderRelease(DecoderCounters counters);

    void onDroppedCount(int droppedFrames);

    void onLoad(int idx, long initializedTimestampMs, long initializationDurationMs);

    void onDecoderName(String name, long initializedTimestampMs, long initializationDurationMs);

}
