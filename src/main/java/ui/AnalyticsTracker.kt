package ui

import app.data.AccessRightsRepository
import app.data.TvSubscriptionRepository
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.common.model.AccessRightsCheckResult.Status

/**
 * Checks a content's access rights against the rights the session holds: a guest session's rights,
 * otherwise the logged-in user's (AccessRightsRepository). Missing packs come before a missing subscription, and both
 * before a date range that does not hold now.
 */
class AnalyticsTracker(
    private val accessRightsRepository: AccessRightsRepository,
    private val tvSubscriptionRepository: TvSubscriptionRepository
) {

    /** origin is the caller's content type; the rules are the same for every origin. */
    suspend fun checkAccessRights(accessRights: AccessRights, origin: String?): AccessRightsCheckResult {
        val sessionRights = (if (accessRightsRepository.session.isTvClient()) {
            accessRightsRepository.sessionRights
        } else {
            accessRightsRepository.defaultRights
        }).accessRights()

        if (!accessRightsRepository.matchesRights(accessRights, sessionRights)) {
            return if (accessRights.tvPacks.isNotEmpty() && accessRights.tvPacks.none { sessionRights.tvPacks.contains(it) }) {
                AccessRightsCheckResult(Status.TV_PACK, accessRights.tvPacks)
            } else {
                AccessRightsCheckResult(Status.SUBSCRIPTION, accessRights.subscription)
            }
        }
        if (!accessRightsRepository.matchesDates(accessRights, sessionRights)) {
            return AccessRightsCheckResult(Status.ARCHIVE)
        }
        return AccessRightsCheckResult(Status.NO_ERRORS)
    }

    /** The message for the check's result; null when nothing restricts the content. */
    suspend fun getRestrictionMessageResource(accessRights: AccessRights): Int? =
        getStatusMessageRes(checkAccessRights(accessRights, null).status)

    companion object {

        /** ARCHIVE has no message of its own, so it shows none, like NO_ERRORS. */
        @JvmStatic
        fun getStatusMessageRes(status: Status): Int? = when (status) {
            Status.COUNTRY -> R.string.access_rights_dialog_country_description
            Status.OPERATOR -> R.string.access_rights_dialog_operator_description
            Status.SCOPE -> R.string.access_rights_dialog_scope_description
            Status.AUTHORIZATION -> R.string.access_rights_dialog_auth_description
            Status.SUBSCRIPTION, Status.TV_PACK -> R.string.access_rights_dialog_subscription_description
            Status.NO_ERRORS, Status.ARCHIVE -> null
        }
    }
}
