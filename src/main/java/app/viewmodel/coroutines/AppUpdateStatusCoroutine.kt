package app.viewmodel.coroutines

import logging.Logger
import lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel

private suspend fun AppUpdateViewModel.checkForUpdateCoroutine() {
    val versionStatus = appVersionRepository.getAppUpdateStatus(99).currentApplicationUpdateStatus
    Logger.d("Current app version status is $versionStatus")

    // postValue works off the main thread; observers receive the value on main.
    mutableVersionStatus.postValue(versionStatus)
}
