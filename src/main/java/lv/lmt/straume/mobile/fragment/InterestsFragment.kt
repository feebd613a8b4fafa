/*
 * Shows the user's interest list with a switch for push notifications and keeps both in step with
 * the system notification permission. onViewCreated wires the adapter, the toolbar and the switch,
 * then observes interestListUIModel, and onResume reloads the interests with the current
 * permission state. Taps on an interest or turning the switch on go to the view model only while
 * notifications are allowed; otherwise a dialog offers the app's notification settings. The
 * ignoreNotificationToggle flag lets the observer set the switch without the listener treating
 * that as a user action.
 */
package lv.lmt.straume.mobile.fragment

import app.ui.lists.InterestAdapter
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import app.databinding.FragmentInterestsBinding
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel
import lv.lmt.straume.mobile.viewmodel.LoginViewModel
import app.ui.BaseFragment
import app.ui.ConfirmationDialogFragment
import event.Event

class InterestsFragment : BaseFragment<FragmentInterestsBinding>(FragmentInterestsBinding::inflate) {

    private val interestsViewModel by viewModels<InterestsViewModel>()
    private val loginViewModel by activityViewModels<LoginViewModel>()
    private lateinit var interestAdapter: InterestAdapter
    /**
     * Set just before the observer changes the switch; the switch listener then skips exactly one
     * callback and clears it.
     */
    private var ignoreNotificationToggle : Boolean = false

    override fun getPromotionReferrer(): InterestsViewModel
        = interestsViewModel

    private fun areNotificationsEnabled(): Boolean {
        val context = requireContext()
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManagerCompat.areNotificationsEnabled()
        } else {
            // Before N there is no public check, so the hidden checkOpNoThrow method and
            // OP_POST_NOTIFICATION field are looked up by reflection.
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.javaObjectType) as Int
                (checkOpNoThrowMethod.invoke(appOps, opPostNotificationValue, uid, pkg) as Int) == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                // If checking any ops throws an exception, notifications are enabled.
                true
            }
        }
    }

    private fun showPushNotificationsDialog() {
        val confirmationDialogUiModel = ConfirmationDialogUiModel(R.string.push_notifications_title, R.string.push_notifications_description, R.string.push_notifications_btn_cancel, R.string.push_notifications_btn_settings)
        // Runs only if the user picks the settings button, and opens the app's notification
        // settings screen.
        val acceptListener: () -> Unit = {
            startActivity(Intent().apply {
                val targetSdk = Build.VERSION.SDK_INT
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // On O and later the package goes in EXTRA_APP_PACKAGE; on older releases the
                // extras app_package and app_uid are set instead.
                when {
                    targetSdk >= Build.VERSION_CODES.O -> {
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    }
                    else -> {
                        putExtra("app_package", requireContext().packageName)
                        putExtra("app_uid", requireContext().applicationInfo.uid)
                    }
                }
            })
        }

        val dialog = ConfirmationDialogFragment(acceptListener)
        dialog.arguments = bundleOf("confirmation_dialog_ui_model" to confirmationDialogUiModel)
        dialog.show(childFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = promotionReferrer
        // The permission is read again on every resume, so coming back from the settings screen
        // reloads the list with the new state.
        val notificationsEnabled = areNotificationsEnabled()
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.loadInterests(notificationsEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap checks the permission again; with it off, the dialog is shown and no interest
        // changes.
        interestAdapter = InterestAdapter { interest ->
            if (areNotificationsEnabled()) {
                val viewModel = promotionReferrer
                val id = interest.id
                // Does nothing if no list has been loaded yet.
                viewModel.interestListUIModel.value?.let { interestsListUiModel ->
                    // Toggles the tapped interest, the others are copied unchanged
                    val list = interestsListUiModel.interestUiModelList.map {
                        if (it.id == id) it.copy(selected = !it.selected) else it.copy()
                    }
                    viewModel.updateInterests(true, list)
                }
            }
            else {
                showPushNotificationsDialog()
            }
        }
        // Chooses the toolbar: false when there are no arguments or no such key.
        val isLoggingIn = arguments?.getBoolean("isLoggingIn") ?: false
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = promotionReferrer
            toolbarModel = ToolbarUiModel(resources.getString(R.string.interests))
            if (isLoggingIn) {
                toolbarModel?.apply {
                    leftButtonIconResource = R.drawable.ic_straume_shape
                    rightButtonText = resources.getString(R.string.select)
                    // In the login flow the right button posts a close event to the
                    // activity-scoped LoginViewModel.
                    onRightButtonClickListener = {
                        loginViewModel.mutableCloseEvent.value = Event(true)
                    }
                }
            }
            else {
                toolbarModel?.apply {
                    leftButtonIconResource = R.drawable.ic_short_arrow_left
                    onLeftButtonClickListener = {
                        activity?.onBackPressed()
                    }
                }
            }
            toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (ignoreNotificationToggle) {
                    ignoreNotificationToggle = false
                }
                else
                    if (!isChecked || areNotificationsEnabled()) {
                    promotionReferrer.setNotificationsEnabled(isChecked)
                }
                else {
                    showPushNotificationsDialog()
                }
            }

            val orientation = LinearLayoutManager.VERTICAL
            val recyclerLayoutManager = LinearLayoutManager(interestsList.context, orientation, false)
            interestsList.apply {
                layoutManager = recyclerLayoutManager
                adapter = interestAdapter
            }

            executePendingBindings()
        }
        promotionReferrer.interestListUIModel.observe(viewLifecycleOwner, Observer {
            it?.let {
                val newList = it.interestUiModelList
                // The diff must be computed against the old items before they are replaced, then
                // dispatched, so the adapter receives item-level updates rather than a full
                // reload.
                val diffResult = DiffUtil.calculateDiff(interestAdapter.InterestDiffCallback(interestAdapter.items, newList), true)
                interestAdapter.items = newList
                diffResult.dispatchUpdatesTo(interestAdapter)
                val switchValue = binding.toggleSwitch.isChecked
                val value = it.notificationsEnabled
                // The flag is set only when the value really differs, because setting the same
                // value fires no callback and would leave the flag set, so the next user toggle
                // would be lost.
                if (switchValue != value) {
                    ignoreNotificationToggle = true
                    binding.toggleSwitch.isChecked = value
                }
            }
        })
    }
}
