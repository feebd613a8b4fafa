/*
 * Edits an existing profile or creates one from the ProfileItemUiModel passed in the navigation
 * arguments; an id of DEFAULT_ITEM_ID means a new profile. The working copy lives in profileItem,
 * and applyProfile keeps it in step with the binding. applyProfile runs at start, on a direct save
 * and whenever the view model's profile emits. Saving either asks for confirmation when an
 * existing profile's child flag was toggled or saves straight away. Deleting is refused for the
 * default profile. While resumed, the window's soft input mode is replaced and then restored, and
 * the keyboard is hidden on pause.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.navArgs
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel
import app.databinding.AbstractProfileEditBinding
import app.ui.ConfirmationDialogFragment
import app.ui.ProfileEditClickListener
import app.ui.ProfileEditFragmentArgs
import app.ui.ProfileNameFocusListener
import app.ui.EditorActionListener
import app.ui.BaseFragment
import lv.lmt.lmtapplication.R
import androidx.core.os.bundleOf
import app.ui.InformativeDialogFragment
import app.ui.ProfileSaveAction
import app.ui.view.setVisible

/**
 * Fragment for profile edit
 *
 */
class ProfileEditFragment : BaseFragment<AbstractProfileEditBinding>(
    AbstractProfileEditBinding::inflate
) {

    /**
     * Scoped to the profilesGraph navigation graph, so the same ProfileEditViewModel instance is
     * shared by that graph's destinations.
     */
    private val viewModelLazy by hiltNavGraphViewModels<ProfileEditViewModel>(R.id.profilesGraph)
    private val navArgs by navArgs<ProfileEditFragmentArgs>()
    /**
     * Stays null until the first onResume, and onPause restores it only when set.
     */
    private var savedSoftInputMode: Int? = null
    @JvmField var profileItem: ProfileItemUiModel = ProfileItemUiModel()

    override fun getPromotionReferrer(): ProfileEditViewModel {
        return viewModelLazy
    }

    val viewModel: ProfileEditViewModel
        get() = viewModelLazy


    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            // The previous mode is kept before ADJUST_NOTHING is applied, so the keyboard neither
            // resizes nor pans the window while this screen is shown.
            savedSoftInputMode = it.attributes?.softInputMode
            it.setSoftInputMode(DEFAULT_SOFT_INPUT_MODE)
        }
    }

    override fun onPause() {
        super.onPause()
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True for an existing profile. For id -1 it is false, so the title reads as create, the
        // button reads create and the delete row is hidden.
        val isNewProfileEdit = navArgs.profileItem.id != DEFAULT_ITEM_ID
        profileItem = navArgs.profileItem
        applyProfile(profileItem)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(getPromotionReferrer())

        binding.toolbarModel = ToolbarUiModel(
            title = getString(if (isNewProfileEdit) R.string.title_profile_edit else R.string.title_profile_create),
            leftButtonIconResource = R.drawable.ic_short_arrow_left,
            rightButtonText = getString(if (isNewProfileEdit) R.string.save else R.string.create),
            onLeftButtonClickListener = {
                activity?.onBackPressed()
            },
            onRightButtonClickListener = {
                binding.apply {
                    // Compares the original child flag from the arguments with the checkbox. An
                    // existing non-child profile with the box ticked gets the dialog, while a new
                    // profile (id -1) saves directly even when ticked.
                    if (this@ProfileEditFragment.profileItem.id != DEFAULT_ITEM_ID &&
                        navArgs.profileItem.isChild != kidsProfileCb.isChecked
                    ) {
                        ConfirmationDialogFragment.newInstance(
                            ConfirmationDialogUiModel(
                                titleRes = R.string.kids_profile_type_change_dialog_title,
                                descriptionRes = R.string.kids_profile_type_change_dialog_description,
                                negativeBtnStringRes = R.string.action_confirmation_cancel,
                                positiveBtnStringRes = R.string.action_confirmation_continue
                            ),
                            ProfileNotifyAction(
                                this@ProfileEditFragment,
                                binding
                            )
                        ).show(getParentFragmentManager(), null)
                    } else {
                        // The checkbox value is copied into the working item before saving, so the
                        // binding shows what is sent to saveProfile.
                        applyProfile(
                            this@ProfileEditFragment.profileItem.copy(
                                isChild = binding.kidsProfileCb.isChecked
                            )
                        )
                        getPromotionReferrer().saveProfile(this@ProfileEditFragment.profileItem)
                    }
                }
            }
        )
        binding.apply {
            kidsProfileCb.isChecked = this@ProfileEditFragment.profileItem.isChild
            deleteProfileLl.setOnClickListener {
                // A default profile cannot be deleted; the informative dialog gets its texts
                // through these bundle keys, and the handler returns early.
                if (this@ProfileEditFragment.profileItem.isDefault) {
                    val informativeDialogFragment = InformativeDialogFragment()
                    informativeDialogFragment.arguments = bundleOf("description_resource_id" to R.string.can_not_delete_default_profile, "title_resource_id" to R.string.action_not_allowed)
                    informativeDialogFragment.show(parentFragmentManager, null)
                    return@setOnClickListener
                }
                val confirmationDialogUiModel2 = ConfirmationDialogUiModel(R.string.delete_profile_title, R.string.delete_profile_description, R.string.action_confirmation_cancel, R.string.delete, this@ProfileEditFragment.profileItem.title, this@ProfileEditFragment.profileItem.title)
                // Confirming the dialog invokes ProfileSaveAction with this fragment.
                val confirmationDialogFragment2 = ConfirmationDialogFragment { ProfileSaveAction(this@ProfileEditFragment)() }
                confirmationDialogFragment2.arguments = bundleOf("confirmation_dialog_ui_model" to confirmationDialogUiModel2)
                confirmationDialogFragment2.show(parentFragmentManager, null)
            }
            imageView.setOnClickListener(ProfileEditClickListener(this, this@ProfileEditFragment))
            deleteProfileLl.setVisible(isNewProfileEdit)
            // The kids checkbox is hidden for the default profile, so its child flag cannot change
            // from here.
            kidsProfileCb.setVisible(!this@ProfileEditFragment.profileItem.isDefault)
            editProfileNameText.apply {
                onFocusChangeListener = ProfileNameFocusListener(this, binding, this@ProfileEditFragment)

                setOnEditorActionListener(EditorActionListener(this, 1))
            }

            // Each toggle goes to the view model at once, while the saved value is read from the
            // checkbox at click time.
            kidsProfileCb.setOnCheckedChangeListener { _, checked -> getPromotionReferrer().setCheckBoxState(checked) }

            frameLayout.setOnClickListener(
                ProfileEditClickListener(
                    this@ProfileEditFragment,
                    binding
                )
            )
            invalidateAll()

        }
        // The event is consumed once, so a repeated observation does not pop back again. Any
        // unhandled result triggers the back navigation, whatever its content.
        getPromotionReferrer().saveResult.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { success ->
                activity?.onBackPressed()
            }
        }

        // The save or create button is visible only while the view model reports a valid title.
        getPromotionReferrer().titleValid.observe(viewLifecycleOwner) {
            it?.let {
                binding.toolbar.rightSideText.setVisible(it)
            }
        }

        // Each emitted profile replaces the working copy and rebinds the screen.
        getPromotionReferrer().profile.observe(viewLifecycleOwner) {
            it?.let { profileItemUiModel ->
                applyProfile(profileItemUiModel)
            }
        }

        // Clicks on the button are disabled while loading, which keeps a save from being sent
        // twice.
        getPromotionReferrer().loading.observe(viewLifecycleOwner) {
            it?.let {
                binding.toolbar.rightSideText.isClickable = !it
            }
        }

    }

    /**
     * Inside with(binding), the second assignment sets the binding's variable, since the binding
     * receiver is resolved before the fragment. The first assignment sets the fragment field.
     */
    fun applyProfile(item: ProfileItemUiModel) {
        profileItem = item
        with(binding) {
            profileItem = item
            invalidateAll()
        }
    }

    /**
     * DEFAULT_ITEM_ID marks a profile that does not exist yet, and DEFAULT_SOFT_INPUT_MODE is the
     * mode applied while this fragment is resumed.
     */
    companion object ProfileEditFragmentCompanion {
        private const val DEFAULT_SOFT_INPUT_MODE =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        private const val DEFAULT_ITEM_ID = -1
    }
}
