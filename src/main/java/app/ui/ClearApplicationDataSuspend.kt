/*
 * Runs as a suspend block that logs the data deletion through the fragment's view model and then
 * asks ActivityManager to wipe the app's user data; the scope and completion arguments are not
 * used.
 */
package app.ui

import android.app.ActivityManager
import lv.lmt.straume.mobile.fragment.TechSupportFragment

class ClearApplicationDataSuspend(private val fragment: TechSupportFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val viewModel = fragment.getPromotionReferrer()
        viewModel.logDeletingAppDataAndLogoutUser()
        fragment.requireContext().getSystemService(ActivityManager::class.java)
            ?.clearApplicationUserData()
    }

}
