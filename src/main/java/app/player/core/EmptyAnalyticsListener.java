/*
 * Gives empty bodies to five PlaybackEventListener callbacks, so a subclass overrides only those
 * it needs. The class is abstract, so only a subclass can be created.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public abstract class EmptyAnalyticsListener implements PlaybackEventListener {

    @Override
    public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onInputFormatChanged(Format format) {

    }

    @Override
    public void onDecoderEnabled(DecoderCounters decoderCounters) {

    }

    @Override
    public void onDecoderDisabled(DecoderCounters decoderCounters) {

    }


    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

}
