package playercore;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

import utils.Attachable;

/**
 * The controller's bandwidth meter: estimates from the transfers it is told of, as ExoPlayer's
 * DefaultBandwidthMeter does, and keeps the handler of the controller it belongs to (null once
 * the controller is released).
 */
public class PlayerBandwidthMeter implements BandwidthMeter, TransferListener {

    private final DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
    public Handler handler;
    /**
     * The meter the ABR track selection put in place (null: this meter's own estimate). While it
     * is set, the estimate is its estimate and the transfers are reported to it.
     */
    public BandwidthMeter bandwidthMeter;

    public PlayerBandwidthMeter(Handler handler) {
        this.handler = handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * An attachable previous meter is disposed and an attachable new one attached, as
     * AnalyticsForwarder.setPlayer does.
     */
    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        if (this.bandwidthMeter instanceof Attachable) {
            ((Attachable) this.bandwidthMeter).dispose();
        }
        this.bandwidthMeter = bandwidthMeter;
        if (bandwidthMeter instanceof Attachable) {
            ((Attachable) bandwidthMeter).attachListener();
        }
    }

    private TransferListener abrListener() {
        BandwidthMeter abr = bandwidthMeter;
        return abr == null ? null : abr.getTransferListener();
    }

    @Override
    public long getBitrateEstimate() {
        BandwidthMeter abr = bandwidthMeter;
        return abr != null ? abr.getBitrateEstimate() : meter.getBitrateEstimate();
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        meter.addEventListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        meter.removeEventListener(eventListener);
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferInitializing(source, dataSpec, isNetwork);
        TransferListener abr = abrListener();
        if (abr != null) {
            abr.onTransferInitializing(source, dataSpec, isNetwork);
        }
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferStart(source, dataSpec, isNetwork);
        TransferListener abr = abrListener();
        if (abr != null) {
            abr.onTransferStart(source, dataSpec, isNetwork);
        }
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        meter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        TransferListener abr = abrListener();
        if (abr != null) {
            abr.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
        }
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        meter.onTransferEnd(source, dataSpec, isNetwork);
        TransferListener abr = abrListener();
        if (abr != null) {
            abr.onTransferEnd(source, dataSpec, isNetwork);
        }
    }
}
