/*
 * Declares a Kotlin suspend-style call that loads one TvChannel for an int id and a field list.
 */
package app.channel.data;

import java.util.List;

import kotlin.coroutines.Continuation;
import lv.lmt.straume.common.api.model.content.TvChannel;

public interface ChannelLoader {
    Object fetchChannels(int channel, List<String> fields, Continuation<? super TvChannel> continuation);
}
