package profile

import lv.lmt.straume.common.api.model.Profile

/**
 * The profile the app is using now; null while none is chosen.
 */
interface ProfileSource {
    fun getProfile(): Profile?
}
