/*
 * Handles two different clicks on the profile edit screen with one listener class, choosing the
 * behaviour by which constructor built it. Action 0 focuses the name field and forces the soft
 * keyboard open. Any other action stores the name text and checkbox state through
 * promotionReferrer, then navigates to profileImageSelectionFragment.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AbstractProfileEditBinding
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.fragment.ProfileEditFragment

class ProfileEditClickListener private constructor (
    // 0 focuses the name field, 1 saves the profile and opens image selection
    private val action: Int,
    private val binding: AbstractProfileEditBinding,
    private val fragment: ProfileEditFragment,
) : View.OnClickListener {

    /**
     * The two public constructors differ only in argument order: binding first selects action 0,
     * fragment first selects action 1.
     */
    constructor(binding: AbstractProfileEditBinding, fragment: ProfileEditFragment) :
            this(0, binding, fragment)

    constructor(fragment: ProfileEditFragment, binding: AbstractProfileEditBinding) :
            this(1, binding, fragment)

    override fun onClick(v: View?) = when (action) {

        0 -> {
            binding.nameEditText.let {
                it.requestFocus()
                (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED, 0
                )
            }
        }
        else -> {
            // Both values are stored before navigating, so they are already saved when the image
            // selection screen opens.
            fragment.promotionReferrer.setTitle(binding.nameEditText.text.toString())
            fragment.promotionReferrer.setCheckBoxState(binding.checkBox.isChecked)

            fragment.run {
                NavHostFragment.findNavController(this)
                    .navigate(
                        R.id.profileImageSelectionFragment,
                        null,
                        null
                    )
            }
        }
    }
}
