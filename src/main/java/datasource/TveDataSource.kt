package datasource

import app.call.CallResult

/**
 * Links a TV to the user by its TVE code, and unlinks it again.
 */
interface TveDataSource {
    suspend fun postTveCode(tveCode: String): CallResult<Unit>

    suspend fun unlinkTv(userId: String, appId: Int): CallResult<Unit>
}
