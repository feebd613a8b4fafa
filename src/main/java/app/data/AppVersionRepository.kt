/*
 * Passes the build version to the main API's update check and returns the response's data, which
 * can be null.
 */
package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.ApplicationVersionStatus

class AppVersionRepository(appClientApi: ApiClientProvider) : BaseRemoteRepository(appClientApi) {

    suspend fun getAppUpdateStatus(buildVersion: Int): ApplicationVersionStatus? {
        val appClientApi = apiClientProvider.getApiClient().mainApi
        return appClientApi.checkUpdate(buildVersion).data
    }
}
