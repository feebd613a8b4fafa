package lv.lmt.straume.mobile.activity

import androidx.navigation.NavController
import androidx.navigation.navOptions
import lv.lmt.lmtapplication.R

/**
 * Picks the main screen's first destination. A profile still to be chosen opens the login screen
 * on profile selection; a logged-in user goes past the welcome slider (the graph's start) to the
 * bottom navigation; a guest stays on the welcome slider. A logged-in user whose profile is
 * stored from an earlier run gets its socket here, as a profile choice connects it.
 */
suspend fun resolveStartingPoint(activity: MainActivity, navController: NavController) {
    if (activity.getMainViewModel().shouldSelectProfile()) {
        activity.navigateToLogin()
    } else if (!activity.appStatusViewModel.sessionRepository.isLoggedIn()) {
        activity.appStatusViewModel.profileRepository.webSocketDataSource.run {
            if (activity.getMainViewModel().profileHolder.getProfile() != null && !isConnected()) connect()
        }
        // A screen the launch intent opened meanwhile (an app link) stays.
        if (navController.currentDestination?.id == R.id.welcomeFragment) {
            navController.navigate(R.id.bottomNavFragment, null, navOptions {
                popUpTo(R.id.welcomeFragment) { inclusive = true }
            })
        }
    }
}
