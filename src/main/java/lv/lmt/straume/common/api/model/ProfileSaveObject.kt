/*
 * Body for saving a profile: name, chosen image id, PIN to set and child flag.
 */
package lv.lmt.straume.common.api.model

data class ProfileSaveObject(
    val profileName: String,
    val imageId: Int,
    val setPin: String,
    val isChild: Boolean
)
