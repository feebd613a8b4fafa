/*
 * Base for remote repositories: it holds the ApiClientProvider that subclasses and AllPagesFetcher
 * use, looks up streaming sources and retries suspend calls.
 */
package app.data

import app.api.ApiClientProvider
import app.errors.NonRetryableException
import timber.log.Timber
import lv.lmt.straume.common.api.model.content.ContentStreamingSource

abstract class BaseRemoteRepository internal constructor(
    val apiClientProvider: ApiClientProvider
) {
    suspend fun getContentStreamingSource(episodeId: Int): ContentStreamingSource? {
        return apiClientProvider
            .getApiClient()
            .contentApi
            .getStreamingSource(episodeId, false)
            .data
    }

    suspend fun getTrailerContentStreamingSource(episodeId: Int): ContentStreamingSource? {
        return apiClientProvider
            .getApiClient()
            .contentApi
            .getTrailerStream(episodeId)
            .data
    }

    /**
     * Returns the first successful attempt out of at most times tries. A NonRetryableException,
     * thrown directly or as the cause, is rethrown at once; other errors are logged and the last
     * one is thrown when no tries are left. For example, with times 3 and two failures before a
     * success, the third result is returned.
     */
    internal suspend fun <T> retry(times: Int, block: suspend () -> T): T {
        var lastError: Throwable? = null
        repeat(times) {
            try {
                return block()
            } catch (ex: Throwable) {
                if (ex is NonRetryableException || ex.cause is NonRetryableException) {
                    throw ex
                } else {
                    Timber.e(ex)
                    lastError = ex
                }
            }
        }
        // With times of zero or less the block never runs, lastError stays null and !! throws
        // NullPointerException.
        throw lastError!!
    }
}
