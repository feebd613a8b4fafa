package datasource

import app.api.ApiClientProvider
import app.api.MainApi
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * Reads the TV channels from the API; fields are sent as the comma-separated include list.
 */
class ChannelRemoteDataSource(private val api: suspend () -> MainApi) {

    constructor(api: MainApi) : this({ api })

    /** Each fetch asks the provider for the api of the current authorization. */
    constructor(apiClientProvider: ApiClientProvider) : this({ apiClientProvider.getApiClient().mainApi })

    /** Every channel, page after page until the last page named by the answer's meta. */
    suspend fun fetchChannels(fields: List<String>): List<TvChannel> {
        val include = fields.joinToString(",")
        val channels = mutableListOf<TvChannel>()
        var page = 1
        do {
            val response = api().getTvChannels(page, PER_PAGE, include)
            channels.addAll(response.data)
            val lastPage = response.meta?.lastPage ?: page
        } while (page++ < lastPage)
        return channels
    }

    suspend fun fetchChannel(id: Int, fields: List<String>): TvChannel =
        api().getTvChannel(id, fields.joinToString(",")).data

    companion object {
        private const val PER_PAGE = 100
    }
}
