/*
 * Shows a three-column grid of images and stores the tapped one as the image of the profile being
 * edited, then goes back. The profile item, the image list and the title flag live in a view model
 * shared by the whole profiles navigation graph, so the edit screen sees the change after
 * returning. The image list flows from the view model's LiveData into the adapter, and the
 * adapter's click callback writes the choice back.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseFragment
import app.ui.lists.ImageSelectionAdapter
import lv.lmt.lmtapplication.R
import app.databinding.ImagesBinding as FragmentImageSelectionBinding
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel

class ProfileImageSelectionFragment : BaseFragment<FragmentImageSelectionBinding>(
    FragmentImageSelectionBinding::inflate
) {

    /**
     * Resolved on first use, once navigation is available; both the view model store and its
     * factory come from this entry, so every fragment scoped to the graph gets the same instance.
     */
    private val profilesGraphEntry by lazy {
        findNavController().getBackStackEntry(R.id.profilesGraph)
    }

    // The view model is scoped to the profiles navigation graph
    @get:JvmName("getProfileEditViewModel")
    private val promotionReferrer: ProfileEditViewModel by createViewModelLazy(
        ProfileEditViewModel::class,
        { profilesGraphEntry.viewModelStore },
        factoryProducer = { navGraphFactory(requireActivity(), profilesGraphEntry) }
    )

    override fun getPromotionReferrer(): ProfileEditViewModel = promotionReferrer

    lateinit var imageSelectionAdapter: ImageSelectionAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument marks the image currently on the profile; the click callback
        // receives an id or null.
        imageSelectionAdapter = ImageSelectionAdapter({ id ->
            promotionReferrer.images.value
                // Without an id a random image is picked
                ?.run { if (id == null) random() else firstOrNull { it.id == id } }
                .also {
                    // A null image from the lookup, such as an unmatched id, is copied in as well;
                    // with no profile item nothing is stored, yet navigation back still happens.
                    promotionReferrer.profileItem.value?.copy(image = it)
                        ?.also { profileItem ->
                            promotionReferrer.profileItem.value = profileItem
                            promotionReferrer.titleValid.value =
                                !profileItem.title.isNullOrEmpty()
                        }
                }
                .also {
                    activity?.onBackPressed()
                }
            ld.Unit.INSTANCE
        },
            promotionReferrer.profileItem.value?.image?.id
        )
        // Null emissions are skipped, so the grid keeps its previous list.
        promotionReferrer.images.observe(viewLifecycleOwner) {
            it?.let { imageSelectionAdapter.submitList(it) }
        }
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            toolbar =
                ToolbarUiModel(
                    title = resources.getString(R.string.choose_avatar),
                    leftButtonIconResource = R.drawable.ic_short_arrow_left,
                    onLeftButtonClickListener = { activity?.onBackPressed() }
                )
            recyclerView.also {
                it.adapter = imageSelectionAdapter
                it.layoutManager = GridLayoutManager(it.context, 3)
            }
            executePendingBindings()
        }
    }
}
