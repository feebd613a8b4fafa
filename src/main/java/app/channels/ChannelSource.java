/*
 * Declares a coroutine-style fetch of TV channels, optionally cached and limited to the named
 * fields.
 */
package app.channels;

import java.util.List;

import lv.lmt.straume.common.api.model.content.TvChannel;

public interface ChannelSource {
    Object fetchChannels(boolean fromCache, List<String> fields, kotlin.coroutines.Continuation<? super List<TvChannel>> continuation);
}
