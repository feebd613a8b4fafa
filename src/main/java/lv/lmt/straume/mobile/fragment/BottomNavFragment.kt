/*
 * Hosts the app's bottom navigation bar. It takes the controller from a nested NavHostFragment,
 * connects it to the bar and to the activity-scoped MainViewModel, and adds a count badge to the
 * profile tab. When the fragment arguments carry a slug, it starts a content lookup. The lookup's
 * one-shot events then either navigate to the content or show an error dialog. Notification counts
 * from appStatusViewModel update the badge. Tab selection goes through onNavigationItemSelected,
 * which can open LoginActivity for the profile tab instead of switching tabs.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.observers.NavDestinationListener
import app.player.LookupState
import app.ui.BaseFragment
import app.ui.ErrorDialogFragment
import app.viewmodel.coroutines.lookupContentSlug
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.model.NavigationEvent
import lv.lmt.straume.mobile.activity.LoginActivity
import app.databinding.BottomNavBinding
import lv.lmt.straume.mobile.view.CountIndicatorView
import lv.lmt.straume.mobile.viewmodel.MainViewModel
import viewmodel.ReferrerScreen

class BottomNavFragment :
    BaseFragment<BottomNavBinding>({ inflater, parent, attachToParent ->
        DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_nav, parent, attachToParent)
    }),
    BottomNavigationView.OnNavigationItemSelectedListener {

    // Scoped to the activity, so every fragment of the same activity gets this same instance.
    val viewModelAccessor: MainViewModel by activityViewModels()
    override fun getPromotionReferrer(): ReferrerScreen? = null

    private lateinit var navController: NavController

    private lateinit var notificationCountIndicator: CountIndicatorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must host a NavHostFragment under this id; anything else makes the cast
        // throw.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.bottom_nav_fragment) as NavHostFragment
        navController = NavHostFragment.findNavController(navHostFragment)
        viewModelAccessor.navController = navController

        notificationCountIndicator = addNotificationIndicator()

        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        val bottomNavView = binding.navigation
        // setupWithNavController keeps the checked tab in sync with the destination, but its item
        // listener is replaced below.
        bottomNavView.setupWithNavController(navController)

        val args = arguments
        if (args != null) {
            val slug = args.getString("slug")
            // A null slug and the literal "-3" both skip the lookup.
            if (slug != null && slug != "-3") {
                appStatusViewModel.onDeeplinkReceived()
                // Look up the deeplinked content, showing the loading state meanwhile
                val mainViewModel = viewModelAccessor
                // The loading flag is raised before the coroutine starts, so the UI shows loading
                // while lookupContentSlug runs.
                mainViewModel.loadingState.value = true
                mainViewModel.viewModelScope.launch(mainViewModel.exceptionHandler) {
                    lookupContentSlug(mainViewModel, slug)
                }
            }
            // Arguments are cleared so that a later onViewCreated call for the same fragment does
            // not repeat the deeplink lookup.
            arguments = null
        }

        // Registered after setupWithNavController, so this listener replaces the one it installed.
        binding.navigation.setOnNavigationItemSelectedListener(this)

        // An empty reselect listener makes tapping the current tab do nothing.
        binding.navigation.setOnNavigationItemReselectedListener { }

        viewModelAccessor.events.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields each event once, so re-observing after view recreation
            // does not navigate or show the dialog again. Idle maps to the 404 text and Loading to
            // the 410 text.
            it?.let { that ->
                that.getContentIfNotHandled()?.let { event ->
                    when (event) {
                        is LookupState.Success -> viewModelAccessor.navigate(
                            findNavController(),
                            NavigationEvent(
                                event.content.contentId,
                                event.content.contentType,
                            ),
                        )

                        is LookupState.Idle -> showErrorDialog(
                            getString(R.string.deeplink_not_found_404_description),
                        )

                        is LookupState.Loading -> showErrorDialog(
                            getString(R.string.deeplink_unavailable_410_description),
                        )
                    }
                }
            }
        }

        appStatusViewModel.notificationCount.observe(viewLifecycleOwner) { notificationCount ->
            notificationCount?.let {
                notificationCountIndicator.setCount(notificationCount)
            }
        }

        // Started after the observer above is registered.
        appStatusViewModel.startNotificationFetchJob()
    }

    // Requires a navigation_profile item in the menu. If none is found, the index stays -1 and the
    // cast of the missing child fails.
    private fun addNotificationIndicator(): CountIndicatorView {
        var profileViewIndex = -1
        val menu = binding.navigation.menu
        for (idx in 0..<menu.size()) {
            val item = menu.getItem(idx) ?: throw IndexOutOfBoundsException()
            if (item.itemId == R.id.navigation_profile) {
                profileViewIndex = idx
                break
            }
        }

        // Relies on the menu view being the bar's first child, with item views in the same order
        // as the menu items.
        val menuView = binding.navigation.getChildAt(0) as BottomNavigationMenuView
        val profileIcon = menuView.getChildAt(profileViewIndex) as BottomNavigationItemView
        val countIndicator = CountIndicatorView(profileIcon.context, null)
        profileIcon.addView(countIndicator)
        (countIndicator.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            marginStart = countIndicator.resources.getDimensionPixelSize(
                R.dimen.notification_indicator_margin,
            )
        }

        return countIndicator
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private fun showErrorDialog(description: String?) {
        val errorDialog = ErrorDialogFragment()
        errorDialog.arguments =
            bundleOf("description" to description, "errorCode" to null)
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        errorDialog.show(childFragmentManager, null)
    }

    @Suppress("RestrictedApi")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var activate = true
        if (item.itemId == R.id.navigation_profile) {
            if (viewModelAccessor.premiumChecker.isTvClient()) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                activate = false
            }
        }
        if (activate) {
            // Navigates to the destination whose id matches the menu item.
            item.onNavDestinationSelected(navController)
        }
        return activate
    }
}
