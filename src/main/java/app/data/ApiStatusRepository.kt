/*
 * Checks backend reachability by sending a heartbeat through the monitoring API and reading the
 * raw HTTP response, either its status code or a version header.
 */
package app.data

import app.api.MonitoringApi
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import timber.log.Timber

class ApiStatusRepository(
    private val monitoringApiClient: MonitoringApi
) {

    suspend fun getApiStatus(): Int {
        try {
            val response = monitoringApiClient.sendHeartbeat().raw()
            return response.code
        } catch (e: Exception) {
            Timber.d(e)
            // Timeouts and SSL failures map to -200 and any other exception maps to -1, so callers
            // get a negative code rather than a thrown error.
            return if (e is SocketTimeoutException || e is SSLException)
                -200
            else
                -1
        }
    }

    suspend fun getApiVersion(): String? {
        // Unlike getApiStatus, exceptions here propagate to the caller.
        val response = monitoringApiClient.sendHeartbeat().raw()
        return response.headers["x-source-version"]
    }


}
