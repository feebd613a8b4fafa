package app.data

import api.LogApi
import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.GetLogResponse
import lv.lmt.straume.common.api.model.log.LogEntry
import retrofit2.Response

/**
 * The log service the log queue sends through: the log API client, with its own base URL and log
 * user.
 */
class LogRepository(
    private val authenticationRepository: AuthenticationRepository,
    private val apiClientProvider: ApiClientProvider
) : LogApi {

    override suspend fun send(entry: LogEntry): Response<ApiData<GetLogResponse>> =
        apiClientProvider.getLogApiClient().send(entry)
}
