package app.player.core;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import player.common.AttachableSource;
import player.source.MediaSource;
import player.source.PlayerSource;
import player.source.SourceInfo;
import player.source.SourceListener;
import player.util.ListenerSet;

/**
 * Relays source events to the current player's own SourceListener. It also re-publishes that
 * player's progress to listeners registered here, and those registrations survive setPlayer.
 */
public class AnalyticsForwarder implements PlayerSource, SourceListener {

    public final Handler handler;
    public final ListenerSet<PlayerSource.Listener> listeners;

    @Override
    public SourceListener getSelf() {
        return this;
    }

    // Sources started through this forwarder on the current player
    public final Set<MediaSource> sources;

    public PlayerSource player;


    @Override
    public void addListener(PlayerSource.Listener playerSourceListener) {
        listeners.add(playerSourceListener);
    }

    /**
     * Returns 0 while no player is set.
     */
    @Override
    public long getPosition() {
        if (player != null) {
            return player.getPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void addHandlerListener(Handler eventHandler, PlayerSource.Listener playerSourceListener) {
        listeners.addWithHandler(eventHandler, playerSourceListener);
    }

    @Override
    public void onSourceStarted(MediaSource source, SourceInfo seek, boolean firstStart) {
    	if(player == null) {
    		return;
    	}

    	SourceListener sourceListener = player.getSelf();
    	if(sourceListener == null) {
    		return;
    	}

    	sourceListener.onSourceStarted(source, seek, firstStart);
        sources.add(source);
    }

    @Override
    public void onSourceUpdated(MediaSource source, SourceInfo seek, boolean firstStart, int resourceIdx) {
        if (!sources.contains(source)) {
            return;
        }
        if(player == null) {
            return;
        }
        SourceListener sourceListener = player.getSelf();
        if(sourceListener == null) {
            return;
        }
        sourceListener.onSourceUpdated(source, seek, firstStart, resourceIdx);
    }



    @Override
    public void onSourceProgress(MediaSource source, SourceInfo seek, boolean firstStart) {
    	if(player == null) {
    		return;
    	}
    	SourceListener sourceListener = player.getSelf();
    	if(sourceListener == null) {
    		return;
    	}
    	sourceListener.onSourceProgress(source, seek, firstStart);
    }

    @Override
    public void onSourceStopped(MediaSource source, SourceInfo seek, boolean firstStart) {
        if (!sources.contains(source)) {
            return;
        }

        if (player == null) {
            return;
        }
        SourceListener sourceListener = player.getSelf();
        if (sourceListener == null) {
            return;
        }
        sourceListener.onSourceStopped(source, seek, firstStart);
        // Removed after forwarding, so a repeated stop for the same source is dropped.
        sources.remove(source);
    }

    /**
     * Disposes an attachable previous player and clears the started sources before storing the new
     * one. Events for sources from the old player are then ignored.
     */
    public void setPlayer(PlayerSource player) {
        if (this.player != null) {
            this.player.addListener(forwardingListener);
            if (this.player instanceof AttachableSource) {
                ((AttachableSource)this.player).dispose();
            }
        }
        sources.clear();
        this.player = player;
        if (this.player != null) {
            if (this.player instanceof AttachableSource) {
               ((AttachableSource)this.player).attach();
            }
            // The new player's progress arrives on handler and is re-sent through
            // forwardingListener.
            this.player.addHandlerListener(handler, forwardingListener);
        }
    }

    /**
     * Re-sends each progress event, with its values captured, to every listener registered on this
     * forwarder.
     */
    public final PlayerSource.Listener forwardingListener = new PlayerSource.Listener() {

        @Override
        public void onProgress(final int resourceIdx, final long progress, final long duration) {
            listeners.sendEvent(new ListenerSet.Event<PlayerSource.Listener>() {
                @Override
                public void invoke(PlayerSource.Listener listener) {
                    listener.onProgress(resourceIdx, progress, duration);
                }
            });
        }
    };

    public AnalyticsForwarder(Handler handler) {
        this.handler = handler;
        listeners = new ListenerSet<>();
        this.sources = new HashSet<>();
    }
}
