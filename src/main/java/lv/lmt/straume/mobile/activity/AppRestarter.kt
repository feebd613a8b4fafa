package lv.lmt.straume.mobile.activity

import android.app.Activity
import android.content.Intent

/**
 * Reports an error code the error dialog shows by restarting the app from its splash screen, as
 * the main screen does (MainActivity.restartApp).
 */
class AppRestarter(private val activity: Activity) {

    fun report() {
        val intent = Intent(activity, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
