/*
 * Serves channel fetches by passing every argument unchanged to the channel repository;
 * ChannelFetcher's default-argument helper casts its receiver to this class, so this class
 * supplies the defaults callers omit.
 */
package app.channels;

import java.util.List;

import lv.lmt.straume.common.api.model.content.TvChannel;

import app.channel.data.ChannelRepositoryImpl;

public final class ChannelSourceImpl implements ChannelFetcher {
    public final ChannelRepositoryImpl channelRepository;

    public ChannelSourceImpl(ChannelRepositoryImpl channelRepository) {
        this.channelRepository = channelRepository;
    }

    @Override
    public Object fetchChannels(boolean fromCache, List<String> fields, kotlin.coroutines.Continuation<? super List<TvChannel>> continuation) {
        // The Object result is whatever the repository returns, either the channel list or a
        // coroutine suspension marker.
        return channelRepository.getAllChannels(fromCache, fields, continuation);
    }
}
