/*
 * Gives onBandwidthSample an empty body; subclasses still supply any other LoadEventListener
 * methods.
 */
package app.player.core;

public abstract class NoOpProgressListener implements LoadEventListener {
    @Override // app.player.core.LoadEventListener
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
    }
}
