/*
 * Maps profiles from the UI mapper into a flat list: an adult section, then a kids section. A
 * title row leads each section only when that section has entries. The result is published to the
 * view model's profiles, after the loading values are updated.
 */
package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel

suspend fun LoadProfilesContinuation(
    viewModel: ProfileEditViewModel,
    context: Context,
    activeSwitch: Boolean
) = viewModel.uiMapper.getProfiles().let {
    viewModel.loadingState.value = false
    // Set true only when fewer than five profiles exist; for example, 4 profiles give true and 5
    // give false.
    viewModel.loading.value = it.size < 5
    val adultProfiles = it.filter { !it.isChild }
    val kidsProfiles = it.filter { it.isChild }

    val profileList = mutableListOf<ProfileItemUiModel>()
    // With no adult profiles, neither the adult header nor any adult rows are added.
    if (adultProfiles.isNotEmpty())
        ProfileItemUiModel(
            isTitle = true,
            title = context.resources.getString(lv.lmt.lmtapplication.R.string.profiles_switch_title_adult_profiles)
        ).also { profileList.add(it) }

    profileList.addAll(adultProfiles.map {
        // The active state is kept only when activeSwitch is true. An adult row counts as selected
        // exactly when it is the default profile.
        ProfileItemUiModel(
            id = it.id,
            title = it.profileName,
            image = it.image,
            isActive = if (activeSwitch) it.isActive else false,
            isChild = it.isChild,
            isSelected = it.isDefault,
            isDefault = it.isDefault
        )
    })

    if (kidsProfiles.isNotEmpty())
        ProfileItemUiModel(
            isTitle = true,
            title = context.resources.getString(lv.lmt.lmtapplication.R.string.profiles_switch_title_kids_profiles)
        ).also { profileList.add(it) }
    profileList.addAll(kidsProfiles.map {
        // Kids rows are never selected and pass no isDefault value.
        ProfileItemUiModel(
            id = it.id,
            title = it.profileName,
            image = it.image,
            isActive = if (activeSwitch) it.isActive else false,
            isChild = it.isChild,
            isSelected = false
        )
    })
    viewModel.profiles.value = profileList
}
