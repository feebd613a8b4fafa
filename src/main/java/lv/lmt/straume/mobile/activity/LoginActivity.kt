/*
 * Hosts the login navigation graph and reacts to the app-status and login view models through
 * observers that receive this activity. The static companion helpers take the activity as an
 * argument and read its navController, binding and loginViewModel. They therefore depend on
 * onCreate having assigned those fields. The intent extras "selectProfile" and "useEmail" change
 * where the flow starts. The back button is ignored on three destinations, and a tap outside a
 * focused text field hides the keyboard.
 */
package lv.lmt.straume.mobile.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoginNavBinding
import app.livedata.DimensionUtils
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.LoginViewModel
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel
import app.observers.BaseActivity
import app.observers.LoginBannerObserver
import app.observers.LoginCloseObserver
import app.observers.LoginErrorObserver
import app.observers.LoginNavigationObserver
import app.observers.LoginProgressObserver
import app.observers.LoginRetryObserver
import app.observers.LoginStartObserver
import app.observers.LoginUnreachableObserver
import app.observers.NavDestinationListener
import app.state.SharedState
import app.ui.ApiUnreachableFragment

@AndroidEntryPoint
class LoginActivity : BaseActivity() {

    val loginViewModel: LoginViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Assigned in onCreate, and read by navigateAfterLogin and navigateToProfiles, so neither may
     * run before onCreate.
     */
    lateinit var navController: NavController

    lateinit var binding: LoginNavBinding

    companion object {
        const val DEFAULT_FLAGS = 0

        // On first start continue to interests selection, otherwise open the main screen
        @JvmStatic
        fun navigateAfterLogin(activity: LoginActivity) {
            // A new user goes to interests with isLoggingIn set to true, and anyone else goes to
            // MainActivity.
            if (activity.loginViewModel.isNewUser) {
                activity.navController.navigate(R.id.interestsFragment, bundleOf("isLoggingIn" to true), null)
            } else {
                val intent = Intent(activity, MainActivity::class.java)
                    .putExtras(activity.intent.extras ?: bundleOf())
                // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so
                // back from MainActivity cannot return to login.
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                activity.finish()
            }
        }

        @JvmStatic
        fun showApiUnreachable(activity: LoginActivity) {
            // The fragment is added only when the container is empty, so repeated calls keep the
            // first instance, but the container is made visible on every call.
            if (activity.supportFragmentManager.findFragmentById(R.id.api_unreachable_fragment_container) == null) {
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.api_unreachable_fragment_container, ApiUnreachableFragment())
                    .commit()
            }
            DimensionUtils.show(activity.binding.apiUnreachableFragmentContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set here before showApiUnreachable runs, because that helper reads
        // binding.apiUnreachableFragmentContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // The cast throws if login_nav_fragment does not hold a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.login_nav_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this))


        // Each observer is tied to this activity's lifecycle, so it only receives updates while
        // the activity is started.
        appStatusViewModel.isLoading.observe(this, LoginProgressObserver<Any?>(this))
        appStatusViewModel.errorEvent.observe(this, LoginErrorObserver<Any?>(this))
        appStatusViewModel.apiStatus.observe(this, LoginUnreachableObserver<Any?>(this))
        appStatusViewModel.noNetworkConnection.observe(this, LoginBannerObserver<Any?>(this))
        loginViewModel.loginResult.observe(this, LoginNavigationObserver<Any?>(this))
        loginViewModel.loginSuccess.observe(this, LoginStartObserver<Any?>(this))
        loginViewModel.loginRetry.observe(this, LoginRetryObserver<Any?>(this))
        loginViewModel.closeEvent.observe(this, LoginCloseObserver<Any?>(this))

        // The chosen-profile flag, tvPacks and language are cleared before the profile picker
        // opens.
        if (intent.getBooleanExtra("selectProfile", false)) {
            profileViewModel.logoutHelper.setHasChosen(false)
            SharedState.tvPacks = null
            SharedState.language = null
            // If "useEmail" is also set, the block below runs afterwards, and setting a new graph
            // rebuilds the back stack from loginEmailFragment.
            navigateToProfiles()
        }

        if (intent.getBooleanExtra("useEmail", false)) {
            val navController = Navigation.findNavController(this, R.id.login_nav_fragment)
            val graphInflater = navController.navInflater
            val graph = graphInflater.inflate(R.navigation.nav_login)
            graph.setStartDestination(R.id.loginEmailFragment)
            // Replaces the inflated graph so that loginEmailFragment, instead of the graph's own
            // start destination, is the first screen.
            navController.setGraph(graph, null)
        }
    }

    fun navigateToProfiles() {
        val arguments = bundleOf(
            "isLoggingIn" to true,
            "isStarting" to loginViewModel.isNewUser
        )
        navController.navigate(R.id.profilesGraph, arguments)
    }

    override fun onBackPressed() {
        val navIds = listOf(R.id.profileSwitchFragment, R.id.interestsFragment, R.id.limitReachedFragment)
        // Back is swallowed on these three destinations, and when there is no current destination,
        // contains(null) is false and back is handled normally.
        if (!navIds.contains(navController.currentDestination?.id)) {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // For example, with the field's rect at (0,100)-(1080,220), a tap at (10,900)
                // falls outside it, so focus is cleared and the keyboard hidden.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(ev)
    }

}
