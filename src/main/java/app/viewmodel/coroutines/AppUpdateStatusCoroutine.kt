/*
 * Fetches the app update status from the repository and posts it, null included, to the view
 * model's version status.
 */
package app.viewmodel.coroutines

import timber.log.Timber
import lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel

suspend fun AppUpdateViewModel.checkForUpdateCoroutine() {
    val versionStatus = appVersionRepository.getAppUpdateStatus(99)?.currentApplicationUpdateStatus
    Timber.d("Current app version status is $versionStatus")

    mutableVersionStatus.postValue(versionStatus)
}
