/*
 * Serves as a BandwidthMeter whose getTransferListener returns itself, and passes each transfer
 * callback on to the TransferListener of the meter last given to setPlayer. The sources set links
 * a source's later byte and end callbacks to a start that reached the current player, and
 * setPlayer empties it. Bandwidth samples go the other way: forwardingListener is registered on
 * the current player and hands each sample to the dispatcher that addEventListener fills.
 */
package app.player.core;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import utils.Attachable;

/**
 * Relays source events to the current player's own TransferListener. It also re-publishes that
 * player's progress to listeners registered here, and those registrations survive setPlayer.
 */
public class AnalyticsForwarder implements BandwidthMeter, TransferListener {

    public final Handler handler;
    /**
     * Filled by addEventListener and emptied only by removeEventListener; forwardingListener feeds
     * it every sample from the current player.
     */
    public final BandwidthMeter.EventListener.EventDispatcher listeners;

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    // Sources started through this forwarder on the current player
    public final Set<DataSource> sources;

    /**
     * Null until setPlayer supplies a meter; while null, every transfer callback is dropped and
     * getBitrateEstimate returns 0. Assigning it directly instead of through setPlayer would leave
     * forwardingListener on the old meter and stale entries in sources.
     */
    public BandwidthMeter player;


    @Override
    public void removeEventListener(BandwidthMeter.EventListener playerSourceListener) {
        listeners.removeListener(playerSourceListener);
    }

    @Override
    public long getBitrateEstimate() {
        if (player != null) {
            return player.getBitrateEstimate();
        } else {
            return 0;
        }
    }

    @Override
    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener playerSourceListener) {
        listeners.addListener(eventHandler, playerSourceListener);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec seek, boolean firstStart) {
    	// A start that cannot be forwarded is not recorded, so the later byte and end callbacks
    	// for that source are dropped too.
    	if(player == null) {
    		return;
    	}

    	TransferListener sourceListener = player.getTransferListener();
    	if(sourceListener == null) {
    		return;
    	}

    	sourceListener.onTransferStart(source, seek, firstStart);
        sources.add(source);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec seek, boolean firstStart, int resourceIdx) {
        // Sources never started on the current player, or started before the last setPlayer, are
        // ignored.
        if (!sources.contains(source)) {
            return;
        }
        if(player == null) {
            return;
        }
        TransferListener sourceListener = player.getTransferListener();
        if(sourceListener == null) {
            return;
        }
        sourceListener.onBytesTransferred(source, seek, firstStart, resourceIdx);
    }



    @Override
    public void onTransferInitializing(DataSource source, DataSpec seek, boolean firstStart) {
    	// No sources check here, so initialization is forwarded for any source.
    	if(player == null) {
    		return;
    	}
    	TransferListener sourceListener = player.getTransferListener();
    	if(sourceListener == null) {
    		return;
    	}
    	sourceListener.onTransferInitializing(source, seek, firstStart);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec seek, boolean firstStart) {
        if (!sources.contains(source)) {
            return;
        }

        if (player == null) {
            return;
        }
        TransferListener sourceListener = player.getTransferListener();
        if (sourceListener == null) {
            return;
        }
        sourceListener.onTransferEnd(source, seek, firstStart);
        // Removed only after a forwarded end; if the player or its listener is missing at that
        // point, the entry stays until setPlayer clears the set.
        sources.remove(source);
    }

    public void setPlayer(BandwidthMeter player) {
        // The old meter is detached first: forwardingListener is removed from it and, if it is
        // Attachable, it is disposed, so it stops feeding samples here.
        if (this.player != null) {
            this.player.removeEventListener(forwardingListener);
            if (this.player instanceof Attachable) {
                ((Attachable)this.player).dispose();
            }
        }
        // Byte and end callbacks for sources started on the old player must not reach the new one.
        sources.clear();
        this.player = player;
        if (this.player != null) {
            if (this.player instanceof Attachable) {
               ((Attachable)this.player).attachListener();
            }
            this.player.addEventListener(handler, forwardingListener);
        }
    }

    /**
     * The same instance is added in setPlayer and removed there later, so removeEventListener on
     * the old meter can find it.
     */
    public final BandwidthMeter.EventListener forwardingListener = new BandwidthMeter.EventListener() {

        @Override
        public void onBandwidthSample(final int resourceIdx, final long progress, final long duration) {
            listeners.bandwidthSample(resourceIdx, progress, duration);
        }
    };

    public AnalyticsForwarder(Handler handler) {
        this.handler = handler;
        listeners = new BandwidthMeter.EventListener.EventDispatcher();
        this.sources = new HashSet<>();
    }
}
