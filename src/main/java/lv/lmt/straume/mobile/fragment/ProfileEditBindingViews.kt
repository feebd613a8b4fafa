package lv.lmt.straume.mobile.fragment

import app.databinding.AbstractProfileEditBinding
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel

/** The profile edit form's views and variables under the names the edit screen uses. */
val AbstractProfileEditBinding.kidsProfileCb get() = checkBox

val AbstractProfileEditBinding.deleteProfileLl get() = container

val AbstractProfileEditBinding.editProfileNameText get() = nameEditText

var AbstractProfileEditBinding.toolbarModel: ToolbarUiModel?
    get() = mToolbar
    set(value) = setToolbar(value)

var AbstractProfileEditBinding.profileItem: ProfileItemUiModel?
    get() = mProfileItem
    set(value) = setProfileItem(value)
