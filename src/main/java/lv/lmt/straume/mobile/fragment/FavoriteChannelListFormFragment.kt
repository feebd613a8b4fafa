/*
 * Builds the screen for creating a favorite channel list or editing one, as chosen by the
 * navigation argument. Every callback and observer goes through one view model, which is shared
 * across the form's navigation graph, so its state outlives this view. Adapter callbacks rewrite
 * channel selection and order in that model's channel LiveData. The toolbar save button starts a
 * save coroutine, and observers feed the name, save-button visibility and errors back into the
 * views. Channels, the edited list and images are loaded only when the shared model does not
 * already hold them.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.FavoriteChannelListFormFragmentArgs
import app.livedata.fadeVisibility
import app.livedata.mutateListItems
import app.ui.BaseFragment
import app.ui.ConfirmationDialogFragment
import app.ui.EditorActionListener
import app.ui.FavoriteChannelsSaveAction
import app.ui.FavoriteFormClickListener
import app.ui.FocusChangeListener
import app.ui.lists.FavoriteChannelsAdapter
import app.viewmodel.coroutines.ChannelPositionShift
import app.viewmodel.coroutines.ChannelPositionShiftLambda
import app.viewmodel.coroutines.ChannelSelectionMapper
import app.viewmodel.coroutines.FavoritesErrorHandler
import app.viewmodel.coroutines.FavoritesImagesCoroutine
import app.viewmodel.coroutines.LoadChannelsForNewContinuation
import app.viewmodel.coroutines.LoadFavoriteListContinuation
import app.viewmodel.coroutines.SaveFavoritesListJob
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import app.databinding.FavoriteChannelListFormBinding as FragmentFavoriteChannelListFormBinding
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel
import lv.lmt.straume.mobile.uimodel.FavoriteChannelListFormFragmentUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel

/**
 * Binds the favorite list form to the shared view model and starts any loading the model still
 * needs.
 */
class FavoriteChannelListFormFragment : BaseFragment<FragmentFavoriteChannelListFormBinding>(
    FragmentFavoriteChannelListFormBinding::inflate
) {

    private val args: FavoriteChannelListFormFragmentArgs by navArgs()

    /**
     * Scoped to the form's navigation graph, so loaded channels and the edited list stay while the
     * user moves within that graph and are not fetched again.
     */
    private val favoritesViewModel: FavoritesViewModel by hiltNavGraphViewModels(R.id.favorite_channel_list_form_graph)

    private val profileViewModel: ProfileViewModel by activityViewModels()

    private lateinit var channelAdapter: FavoriteChannelsAdapter

    companion object {
        /** Read (and left unused) by the form's focus listener. */
        @JvmField
        var FORM_FLAG = 0
    }

    /**
     * All code below reaches the view model through this method rather than the field.
     */
    override fun getPromotionReferrer(): FavoritesViewModel = favoritesViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Hide soft keyboard, if it's open, when leaving screen
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view is still attached here, so its window token can be used to close the keyboard.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 means a new list is being created
        val listId = args.favoriteChannelListId
        val isToBeEdited = listId != -1

        // Called with a channel id and its new selected state. When a channel is deselected, the
        // positions from its own up to the current selected count are shifted. For example,
        // position 2 with 5 selected gives the range 2, 3, 4. When a channel is selected, the
        // mapper gets the count taken before this change.
        val onClick: (Int, Boolean) -> Unit = { channelId, isSelected ->
            val vm = getPromotionReferrer()
            val channels = vm.mutableChannels.value.orEmpty()
            val selectedCount = channels.count { it.selected }
            if (!isSelected) {
                // Without a known position the channel is taken from the end of the selected ones
                val fromPosition = channels.find { it.id == channelId }?.position ?: selectedCount
                val fromTo = fromPosition until selectedCount
                vm.mutableChannels.mutateListItems(ChannelPositionShiftLambda(fromPosition, fromTo))

            } else {
                vm.mutableChannels.mutateListItems(ChannelSelectionMapper(channelId, selectedCount))
            }
        }

        // `from` is a channel id and `to` is a target position. Moving from 1 to 4 shifts 2..4 by
        // -1. Moving from 4 to 1 shifts 1..3 by +1. An unknown id makes `fromPosition` equal `to`,
        // which gives an empty range.
        val onPositionChange: (Int, Int) -> Unit = { from, to ->
            val vm = getPromotionReferrer()
            val channels = vm.mutableChannels.value.orEmpty()
            val fromPosition = channels.find { it.id == from }?.position ?: to
            val fromTo = if (fromPosition < to) (fromPosition + 1 until to + 1) else (to until fromPosition)
            val progressDirection = if (fromPosition < to) -1 else 1
            val data = ChannelPositionShift(fromPosition, to, fromTo, progressDirection)
            vm.mutableChannels.mutateListItems(data)
         }

        // Opens a confirmation dialog whose confirm action is the save action tied to this
        // fragment. The dialog reads its UI model from the bundle key shown.
        val onDone: () -> Unit = {
            val uiModel = ConfirmationDialogUiModel(R.string.action_confirmation, R.string.confirm_deletion)
            ConfirmationDialogFragment(FavoriteChannelsSaveAction(this))
                .apply { arguments = bundleOf("confirmation_dialog_ui_model" to uiModel) }
                .show(parentFragmentManager, null)
        }

        // The adapter is told whether an existing list is being edited.
        channelAdapter = FavoriteChannelsAdapter(
            onClick,
            onPositionChange,
            onDone,
            isToBeEdited
        )

        // The form model wraps the view model's mutable LiveData objects, so bound views and the
        // adapter callbacks work on the same data.
        binding.setFormModel(
            FavoriteChannelListFormFragmentUiModel(
            getPromotionReferrer().mutableFavorite,
            getPromotionReferrer().mutableChannels
        ))

        binding.setToolbar(
            ToolbarUiModel(
                title = getString(if (isToBeEdited) R.string.edit else R.string.title_create_favorites_list),
                leftButtonIconResource = R.drawable.ic_short_arrow_left,
                onLeftButtonClickListener = { activity?.onBackPressed() },
                rightButtonText = getString(R.string.save),
                onRightButtonClickListener = {
                    val vm = getPromotionReferrer()
                    val shouldSave = vm.canSave.value == true && !vm.isEditing
                    if (shouldSave) {
                        vm.loadingState.value = true
                        vm.isEditing = true
                        vm.mutableFavorite.value?.also { favorite ->
                            vm.viewModelScope.launch(
                                vm.withErrorHandler(vm.dispatcher, FavoritesErrorHandler(vm)),
                                block = SaveFavoritesListJob(favorite, vm)
                            )
                        }
                    }
                }
            )
        )

        // With the view lifecycle as owner, bound LiveData updates the views only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        // Hidden until the list can be saved
        binding.toolbar.rightSideText.isGone = true

        binding.pencilView.setOnClickListener(
            FavoriteFormClickListener(binding, this)
        )

        binding.favoriteName.apply {
            if (isToBeEdited) {
                // The placeholder is set again once the edited list is loaded
                hint = ""
            }
            // Every keystroke sends the current text to the view model as the list name.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    getPromotionReferrer().setListName(s.toString())
                }
            })
            onFocusChangeListener = FocusChangeListener(binding)
            setOnEditorActionListener(EditorActionListener(this, 0))
        }

        binding.container.setOnClickListener(
            FavoriteFormClickListener(this, binding)
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = channelAdapter
        }

        // Null values are ignored, and only true or false changes the save button.
        getPromotionReferrer().canSave.observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                binding.toolbar.rightSideText.fadeVisibility(isVisible)
            }
        }

        getPromotionReferrer().favorite.observe(viewLifecycleOwner) { list ->
            list?.also {
                // `setText` would fire the text watcher again and move the cursor, so the text is
                // set only when the model's name differs.
                if (binding.favoriteName.text.toString() != it.name) {
                    binding.favoriteName.setText(it.name)
                }
                if (isToBeEdited) {
                    binding.favoriteName.setHint(R.string.favorite_name_placeholder)
                }
            }
        }

        getPromotionReferrer().error.observe(viewLifecycleOwner) {
            // Each error event is handled once. It changes the profile selection and then leaves
            // the screen.
            it?.getContentIfNotHandled()?.also() {
                profileViewModel.changeSelection(it)
                activity?.onBackPressed()
            }
        }

        // A new list is marked with id -1, the same value the navigation argument uses. Channels
        // load only when the shared model has none, so coming back to this view keeps the user's
        // selection.
        if (!isToBeEdited) {
            with(getPromotionReferrer()) {
                val currentChannels = mutableChannels.value
                if (currentChannels.isNullOrEmpty()) {
                    // Channels of a new list are loaded only once
                    loadingState.value = true
                    mutableFavorite.value = FavoriteTvChannelList(-1)
                    viewModelScope.launch(dispatcher) { LoadChannelsForNewContinuation(this@with)() }
                }
            }
        } else {
            with(getPromotionReferrer()) {
                // Loading is skipped when the model already holds the list with this id.
                val isLoaded = mutableFavorite.value?.id == listId
                if (!isLoaded) {
                    loadingState.value = true
                    viewModelScope.launch(dispatcher, block = LoadFavoriteListContinuation(this@with, listId))
                }
            }
        }

        with(getPromotionReferrer()) {
            // Images are fetched once. After that, the cached value is applied to the list
            // directly.
            mutableImages.value.also { images ->
                if (images == null) {
                    viewModelScope.launch(dispatcher, block = FavoritesImagesCoroutine(this@with))
                } else {
                    setListImage(images)
                }
            }
        }
    }
}
