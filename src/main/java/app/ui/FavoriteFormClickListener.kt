/*
 * Handles clicks on the favorite list form in one of two modes, chosen by the order of the
 * constructor arguments. Mode 0 focuses the name field and forces the soft keyboard open. Any
 * other mode stores the typed name on the fragment's view model and navigates to image selection.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import app.databinding.FavoriteChannelListBinding
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.fragment.FavoriteChannelListFormFragment

class FavoriteFormClickListener private constructor(
    private val mode: Int,
    private val binding: FavoriteChannelListBinding,
    private val fragment: FavoriteChannelListFormFragment,
) : View.OnClickListener {

    /**
     * The argument order fragment, binding selects mode 1, the save-and-navigate branch.
     */
    constructor(
        fragment: FavoriteChannelListFormFragment,
        binding: FavoriteChannelListBinding
    ) : this(1, binding, fragment)

    /**
     * The argument order binding, fragment selects mode 0, the focus-and-keyboard branch.
     */
    constructor(
        binding: FavoriteChannelListBinding,
        fragment: FavoriteChannelListFormFragment
    ) : this(0, binding, fragment)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                binding.favoriteName.requestFocus()
                val inputMethodManager =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }

            else -> {
                fragment.getPromotionReferrer()
                    .setListName(binding.favoriteName.text.toString())
                fragment.findNavController().navigate(R.id.favoriteChannelListImageSelectionFragment)
            }
        }
    }
}
