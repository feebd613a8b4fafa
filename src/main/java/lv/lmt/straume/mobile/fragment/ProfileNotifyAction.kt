/*
 * When invoked, copies the fragment's profileItem with isChild taken from the checkbox, applies
 * it, then saves fragment.profileItem.
 */
package lv.lmt.straume.mobile.fragment

import app.databinding.AbstractProfileEditBinding as FragmentProfileEditBinding

class ProfileNotifyAction(
    private val fragment: ProfileEditFragment,
    private val binding: FragmentProfileEditBinding,
) : () -> Unit {
    override fun invoke() {
        fragment.applyProfile(fragment.profileItem.copy(isChild = binding.checkBox.isChecked))
        fragment.viewModel.saveProfile(fragment.profileItem)
    }
}
