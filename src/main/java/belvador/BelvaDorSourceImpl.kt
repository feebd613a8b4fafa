/*
 * Implements TveDataSource by forwarding TV code posting and TV unlinking to the user API of a
 * client fetched from the provider on each call.
 */
package belvador

import app.api.ApiClientProvider
import datasource.TveDataSource
import app.call.CallResult

class BelvaDorSourceImpl(
    private val api: ApiClientProvider,
) : TveDataSource {
    override suspend fun postTveCode(tveCode: String): CallResult<Unit> = api.getApiClient().userApi.postTveCode(tveCode)

    override suspend fun unlinkTv(
        userId: String,
        appId: Int,
    ): CallResult<Unit> = api.getApiClient().userApi.unlinkTv(userId, appId)
}
