package datasource

import kotlinx.coroutines.flow.MutableStateFlow
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * The channel list kept in memory; empty until the first fetch has stored one.
 */
class ChannelLocalDataSource {
    val channels = MutableStateFlow<List<TvChannel>>(emptyList())
}
