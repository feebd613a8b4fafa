package usecase.profile

import lv.lmt.straume.common.api.model.Profile

/** Makes the given profile the active one. */
interface ActiveProfileSetter {
    suspend operator fun invoke(profile: Profile)
}
