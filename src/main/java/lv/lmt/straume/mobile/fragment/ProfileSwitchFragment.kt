/*
 * Shows the user's profiles and lets them switch to one, open one for editing, or start creating a
 * new one. The list comes from the edit view model's `profiles` LiveData and is diffed into the
 * adapter, while its `loading` value shows or hides the toolbar's right-side drawable. A tap on a
 * row switches profile through the activity-scoped profile view model, and its `result` event then
 * either asks the login view model to retry or pops this screen. The `isLoggingIn` and
 * `isStarting` arguments pick the toolbar title and left button, and the flag passed to
 * `fetchProfiles`.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.view.setVisible
import app.ui.lists.ProfileAdapter
import event.Event
import lv.lmt.lmtapplication.R
import databinding.ProfileSwitchBinding as FragmentProfileSwitchBinding
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.LoginViewModel
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel
import lv.lmt.straume.mobile.viewmodel.fetchProfiles
import lv.lmt.straume.mobile.viewmodel.loadItemsIfEmpty
import lv.lmt.straume.mobile.viewmodel.switchProfile
import app.ui.BaseFragment
import app.ui.ConfirmationDialogFragment

class ProfileSwitchFragment : BaseFragment<FragmentProfileSwitchBinding>(FragmentProfileSwitchBinding::inflate) {
    private lateinit var profilesListAdapter: ProfileAdapter
    /**
     * Scoped to the `profilesGraph` navigation graph, so `profileEditFragment` inside that graph
     * gets this same instance and sees what `setProfile` stored here.
     */
    private val editViewModel: ProfileEditViewModel by hiltNavGraphViewModels(R.id.profilesGraph)
    private val loginViewModel: LoginViewModel by activityViewModels()

    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Returns the same instance that `viewModel` exposes below.
     */
    override fun getPromotionReferrer(): ProfileEditViewModel = editViewModel
    val viewModel: ProfileEditViewModel
        get() = editViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key counts as false; with both flags false the screen was opened
        // from inside the app rather than at login or start.
        val isLoggingIn = arguments?.getBoolean("isLoggingIn") ?: false
        val isStarting = arguments?.getBoolean("isStarting") ?: false

        profilesListAdapter =
            ProfileAdapter(
                { profile ->
                    profileViewModel.switchProfile(profile)
                },
                { profile ->
                    viewModel.setProfile(profile)
                    // The editor gets a `copy()` of the row's model, not the instance held in the
                    // adapter's list.
                    findNavController().navigate(
                        R.id.profileEditFragment,
                        bundleOf("profileItemUiModel" to profile.copy()),
                        null,
                    )
                },
            )

        viewModel
            .profiles
            .observe(viewLifecycleOwner, Observer { profiles ->
                if (profiles != null) {
                    // Diff against the current items before replacing them
                    val diffResult = DiffUtil.calculateDiff(
                        profilesListAdapter.ProfileDiffCallback(profilesListAdapter.items, profiles),
                        true,
                    )
                    profilesListAdapter.items = profiles
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(profilesListAdapter))
                }
            })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.toolbarAbl.rightSideDrawable.setVisible(it)
            }
        })

        profileViewModel.result.observe(viewLifecycleOwner, Observer { result ->
            result?.getContentIfNotHandled()?.let {
                // While logging in, a finished switch emits a retry event to the login flow
                // instead of leaving the screen.
                if (isLoggingIn) {
                    loginViewModel.mutableLoginRetry.value = Event(true)
                } else {
                    findNavController().popBackStack()
                }
            }
        })

        binding.run {
            setLifecycleOwner(viewLifecycleOwner)
            viewModel = this@ProfileSwitchFragment.viewModel
            // For example, `isStarting` true gives `title_profile_choose` and the
            // `ic_straume_shape` left icon; both flags false give `title_your_profiles` and,
            // further down, a back arrow.
            val toolbarTitle = resources.getString(if (isLoggingIn || isStarting) R.string.title_profile_choose else R.string.title_your_profiles)
            setToolbarModel(
                ToolbarUiModel(
                    title = toolbarTitle,
                    leftButtonIconResource = if (isStarting) R.drawable.ic_straume_shape else null,
                    rightButtonIconResource = R.drawable.ic_plus,
                    onRightButtonClickListener = {
                        if (this@ProfileSwitchFragment.viewModel.navigator.canCreateProfile()) {
                            // A blank model is stored in the shared view model, and a separate
                            // blank one goes into the navigation arguments.
                            this@ProfileSwitchFragment.viewModel.setProfile(ProfileItemUiModel())
                            findNavController().navigate(
                                R.id.profileEditFragment,
                                bundleOf("profileItemUiModel" to ProfileItemUiModel()),
                                null,
                            )
                        } else {
                            // When `canCreateProfile()` is false, no editor opens; instead a
                            // restriction dialog is shown whose action receives this fragment.
                            val dialog = ConfirmationDialogFragment.newInstance(ConfirmationDialogUiModel(
                                title = R.string.title_profile_creation_restriction,
                                description = R.string.description_profile_creation_restriction,
                                cancelText = R.string.error_popup_understood,
                                confirmText = R.string.error_popup_join,
                            ), ProfileSwitchMergeAction(
                                this@ProfileSwitchFragment,
                            ))
                            dialog.show(childFragmentManager, null)
                        }
                    },
                ),
            )
            // Overrides the left button set in the model above, replacing it with a back arrow
            // that triggers the activity's back handling.
            if (!isLoggingIn && !isStarting) {
                toolbarModel?.apply {
                    leftButtonIconResource = R.drawable.ic_short_arrow_left
                    onLeftButtonClickListener = { requireActivity().onBackPressed() }
                }
            }
            recyclerView.run {
                setLayoutManager(LinearLayoutManager(context))
                adapter = profilesListAdapter
            }
            executePendingBindings()
            // Pending bindings run first, then the right-side drawable starts hidden until the
            // `loading` observer sets it.
            toolbarAbl.rightSideDrawable.setVisibility(View.GONE)
        }
        // The second argument is true only when the screen was opened normally, that is neither
        // while logging in nor at start.
        viewModel.fetchProfiles(
            requireContext(),
            !isLoggingIn && !isStarting,
        )
        viewModel.loadItemsIfEmpty()
    }
}
