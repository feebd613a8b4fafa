package app.ui

import android.app.ActivityManager
import lv.lmt.straume.mobile.fragment.TechSupportFragment

class ClearApplicationDataSuspend(private val fragment: TechSupportFragment) {

    suspend operator fun invoke() {
        val viewModel = fragment.getPromotionReferrer()
        // The log and logout run first, because clearApplicationUserData also kills the app
        // process.
        viewModel.logDeletingAppDataAndLogoutUser()
        // With no ActivityManager, nothing is cleared.
        fragment.requireContext().getSystemService(ActivityManager::class.java)
            ?.clearApplicationUserData()
    }

}
