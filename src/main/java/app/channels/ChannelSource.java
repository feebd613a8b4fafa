package app.channels;

import java.util.List;

import lv.lmt.straume.common.api.model.content.TvChannel;

public interface ChannelSource {
    /**
     * ChannelSourceImpl forwards both arguments to the repository unchanged.
     */
    Object fetchChannels(boolean forceFetch, List<String> categories, kotlin.coroutines.Continuation<? super List<TvChannel>> continuation);
}
