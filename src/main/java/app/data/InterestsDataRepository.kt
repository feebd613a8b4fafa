/*
 * Reads the user's interests and saves a changed selection, each call taking a client from the
 * provider and returning the ApiData envelope as received.
 */
package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.Interest
import lv.lmt.straume.common.api.model.InterestsPostBody

class InterestsDataRepository(apiClient: ApiClientProvider): BaseRemoteRepository(apiClient) {

    suspend fun getInterests(): ApiData<List<Interest>> {
        return apiClientProvider.getApiClient().mainApi.getInterests()
    }

    suspend fun saveInterestsList(
        clearAll: Boolean,
        interests: List<Int>
    ): ApiData<List<Interest>> {
        // The clearAll flag and the interest IDs travel together in one post body.
        val interestsBody = InterestsPostBody(clearAll, interests)
        return apiClientProvider.getApiClient().profileApi.updateInterests(interestsBody)
    }
}
