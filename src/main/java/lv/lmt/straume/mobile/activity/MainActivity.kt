/*
 * Hosts the main navigation graph and sends incoming intents to screens. onCreate inflates the
 * layout and takes the NavController from the main host fragment. It then launches a coroutine
 * that resolves the starting destination and hooks LiveData streams from several view models to
 * observer classes, each of which receives this activity. handleIntent turns ACTION_VIEW links
 * with a "tve" path into a move to the account-merge screen after access checks, and turns intents
 * with extras into external URLs or page or content navigation. onResume restarts the acceptances
 * check on every resume, cancelling the previous one.
 */
package lv.lmt.straume.mobile.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MainContentBinding
import app.observers.AccessRightsErrorObserver
import app.observers.ApiUnreachableObserver
import app.observers.ChromeVisibilityObserver
import app.observers.ErrorCodeObserver
import app.observers.InjectableActivity2
import app.observers.LoadingProgressObserver
import app.observers.MainErrorObserver
import app.observers.NavDestinationListener
import app.observers.NavigationEventObserver
import app.observers.NewPackAddedObserver
import app.observers.ReloadObserver
import app.promotion.AppLink
import app.promotion.AppLinkResolver
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.common.model.NavigationEvent
import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel
import lv.lmt.straume.mobile.viewmodel.MainViewModel
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel

/**
 * appStatusViewModel and baseActivityViewModel are used throughout but not declared here, so they
 * come from InjectableActivity2.
 */
class MainActivity : InjectableActivity2() {

    //region Feilds
    private lateinit var binding: MainContentBinding
    /**
     * This class only declares it; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appLinkResolver: AppLinkResolver

    // The getter is renamed on the JVM, as getMainViewModel() below already has its name.
    @get:JvmName("mainViewModelLazy")
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * viewModels creates these lazily on first access, scoped to this activity, so they survive
     * configuration changes.
     */
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val errorDialogViewModel by viewModels<ErrorDialogViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0

        // If the main graph already shows bottomNavFragment, the nested bottom-nav controller
        // follows its global action to home. Otherwise the main graph is rebuilt onto a fresh
        // bottomNavFragment. Any exception, for example from findNavController when no controller
        // is found, is logged and swallowed.
        fun navigateHome(mainActivity: MainActivity) {
            try {
                val navController =
                    Navigation.findNavController(mainActivity, R.id.main_nav_fragment)
                if (navController.currentDestination?.id == R.id.bottomNavFragment) {
                    val bottomNavController = Navigation.findNavController(
                        mainActivity, R.id.bottom_nav_fragment
                    )
                    bottomNavController.navigate(R.id.action_global_navigation_home)
                } else {
                    // Inclusive pop removes an existing bottomNavFragment entry and everything
                    // above it, so the following navigate does not stack a second copy. If no such
                    // entry exists, nothing is popped.
                    navController.popBackStack(R.id.bottomNavFragment, true)
                    navController.navigate(
                        R.id.bottomNavFragment
                    )
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Failed navigating to home")
            }
        }

        /** Starts the app over from the splash screen, in a new task without this one. */
        @JvmStatic
        fun restartApp(activity: android.app.Activity) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
            // together they wipe the current task before the splash screen starts.
            val intent = Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Assigned in onCreate; handleIntent, onActivityResult and onBackPressed all depend on it
     * being set.
     */
    lateinit var navController: NavController
    fun getBinding() = binding
    fun getMainViewModel() = mainViewModel

    //endregion

    //region onCreate(), onNewIntent() and onResume()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner is what lets LiveData expressions in the layout update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this

        // The cast throws if the fragment is missing or is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment)
            .navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; a thrown
        // exception goes to LoggingExceptionHandler with this message.
        lifecycleScope.launch(LoggingExceptionHandler("Failed resolving starting point of the app", null)) {
            resolveStartingPoint(this@MainActivity, navController)
        }

        // Each observer is bound to this activity's lifecycle, so it only receives updates while
        // the activity is at least started and is removed on destroy.
        mainViewModel.errorLiveData.observe(this, MainErrorObserver<Any?>(this))
        appStatusViewModel.isLoading.observe(this, LoadingProgressObserver<Any?>(this))
        appStatusViewModel.errorEvent.observe(this, AccessRightsErrorObserver<Any?>(this))
        appStatusViewModel.apiStatus.observe(this, ApiUnreachableObserver<Any?>(this))
        appStatusViewModel.noNetworkConnection.observe(this, ChromeVisibilityObserver<Any?>(this))
        baseActivityViewModel.newPackEvent.observe(this, NewPackAddedObserver<Any?>(this))
        appStatusViewModel.navigationEvent.observe(this, NavigationEventObserver<Any?>(this))
        errorDialogViewModel.errorCode.observe(this, ErrorCodeObserver<Any?>(this))
        appStatusViewModel.retryRequest.observe(this, ReloadObserver<Any?>(this))

        // Handles the launching intent; later intents arrive through onNewIntent.
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent reads the intent property, which would otherwise still hold the original
        // launching intent.
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps repeated resumes from running overlapping checks; the job lives
        // in the view model's scope rather than the activity's.
        appStatusViewModel.apply {
            connectionJob?.cancel()
            connectionJob = viewModelScope.launch(
                mainDispatcher + LoggingExceptionHandler("Error checking acceptances", null)
            ) {
                checkAcceptances()
            }
        }
    }

    private fun handleIntent() {
        // Link intents take this branch; anything else is read from its extras.
        if (intent?.action == Intent.ACTION_VIEW) {
            val uri = intent.data
            if (uri != null) {
                // App links whose first path segment is "tve" carry the TVE code in the last segment
                val resolvedLink = if (uri.pathSegments.getOrNull(0) == "tve") {
                    AppLink.Tve(uri.lastPathSegment)
                } else {
                    AppLink.Unknown
                }
                resolvedLink.also { link ->
                    if (link is AppLink.Tve) {
                        with(getMainViewModel()) {
                            // The run block yields an error or null, and each error is passed to
                            // handleError before it is returned. A TV client gets an AUTHORIZATION
                            // access-rights error, and a device that already has a VTV
                            // subscription gets an IllegalStateException. A non-null result sets
                            // exit and stops the navigation.
                            val exit = premiumChecker.run {
                                if (isTvClient()) AccessRightsCheckError(
                                    "Access rights mismatch",
                                    AccessRightsCheckResult(AccessRightsCheckResult.Status.AUTHORIZATION)
                                ).also { handleError(it) }
                                else if (deviceInfo.hasVtvSubscription())
                                    IllegalStateException(getString(R.string.vtv_already_linked_error)).also { handleError(it) }
                                else null
                            } != null
                            if (!exit) {
                                // The merge screen receives the code under the "tveCode" argument
                                // key, which may be null.
                                this@MainActivity.navController.navigate(R.id.mergeAccountsFragment, Bundle().apply {
                                    putString("tveCode", link.code)
                                })
                            }
                        }
                    } else if (link == AppLink.Unknown) {
                        Timber.i("Couldn't resolve app link: $uri")
                    }
                }
            } else Timber.i("Tried to process an app link with empty URI!")
        } else {
            val bundle = intent.extras
            if (bundle != null) {
                // Intents without a "type" extra, or with an unlisted type, are ignored.
                when (bundle.getString("type")) {
                    "external" -> {
                        val intent = Intent(Intent.ACTION_VIEW)
                        var externalUrl = bundle.getString("url")
                        if (!externalUrl.isNullOrEmpty()) {
                            if (!externalUrl.startsWith("http://") && !externalUrl.startsWith("https://")) {
                                externalUrl = "http://$externalUrl"
                            }
                            intent.data = Uri.parse(externalUrl)
                            startActivity(intent)
                        }
                    }

                    "page" -> {
                        // A missing or non-numeric id, such as "12a", makes toIntOrNull return
                        // null and ends handleIntent with no navigation.
                        val pageIdString = bundle.getString("id") ?: return
                        val pageId = pageIdString.toIntOrNull() ?: return
                        getMainViewModel().navigate(
                            navController,
                            NavigationEvent(
                                contentId = pageId,
                                contentType = "page",
                                contentTitle = bundle.getString("title")
                            )
                        )
                    }

                    "content" -> {
                        val idString = bundle.getString("id") ?: return
                        val contentId = idString.toIntOrNull() ?: return
                        getMainViewModel().navigate(
                            navController,
                            NavigationEvent(
                                contentId = contentId,
                                contentType = bundle.getString("content_type") ?: "",
                                contentTitle = bundle.getString("title")
                            )
                        )
                    }
                }
            }
        }
    }
    //endregion

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Tapping outside a focused text field (other than the search field) hides the keyboard
        if (event.action == MotionEvent.ACTION_DOWN) {
            // currentFocus may be null or a non-text view, and the is-check below skips both.
            var fieldToCheck = currentFocus

            if (fieldToCheck is EditText) {
                if (fieldToCheck.id != R.id.search_term_et) {
                    val outRect = Rect()
                    // The global rect is in screen coordinates, which matches rawX and rawY.
                    fieldToCheck.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        fieldToCheck.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fieldToCheck.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1463) {
            // A null result or a missing extra gives -1, which fails the check below. Only ids
            // above 1 with a non-empty type navigate; for example, id 2 with "movie" passes.
            val idInt = data?.getIntExtra("content_id", -1) ?: -1
            val contentType = data?.getStringExtra("content_type") ?: ""
            if (idInt > 1 && contentType.isNotEmpty()) {
                // Non-inclusive pop returns to bottomNavFragment and keeps it, so the navigation
                // event starts from that root.
                navController.popBackStack(R.id.bottomNavFragment, false)
                appStatusViewModel.navigate(
                    NavigationEvent(
                        contentId = idInt,
                        contentType = contentType
                    )
                )
            }
        }
    }

    /**
     * Suppression covers the restricted NavController.backStack read below.
     */
    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        // While the acceptances screen shows before initialization, back presses are consumed and
        // do nothing.
        val onboardingFragmentForeground = navController.currentDestination?.id == R.id.acceptancesFragment && !appStatusViewModel.isInitialized

        if (!onboardingFragmentForeground) {
            // Back first unwinds the nested controller held by mainViewModel when it has more than
            // one entry; a null controller counts as size 0 and falls through to the dispatcher.
            val atBottomNavRoot =  navController.currentDestination?.id == R.id.bottomNavFragment &&
                    ((mainViewModel.navController?.backStack?.size ?: 0) > 1)
            if (atBottomNavRoot) {
                mainViewModel.navController?.popBackStack()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
