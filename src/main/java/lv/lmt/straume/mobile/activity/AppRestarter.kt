package lv.lmt.straume.mobile.activity

import android.app.Activity

/**
 * Reports an error code the error dialog shows by restarting the app from its splash screen, as
 * the main screen does (MainActivity.restartApp).
 */
class AppRestarter(private val activity: Activity) {

    fun report() = MainActivity.restartApp(activity)
}
