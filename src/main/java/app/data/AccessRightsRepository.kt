package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.AccessRights
import org.joda.time.DateTime
import session.AccessRightsProvider
import session.TvClientChecker

/**
 * Access rights of the logged-in user (defaultRights) and of a guest session (sessionRights, the
 * stored guest rights), and the checks of a content's rights against them. session answers whether
 * the session is a guest's (TvClientChecker mode 0: the stored guest flag), which picks sessionRights.
 */
class AccessRightsRepository(
    apiClientProvider: ApiClientProvider,
    val defaultRights: AccessRightsProvider,
    val sessionRights: AccessRightsProvider,
    val session: TvClientChecker
) : BaseRemoteRepository(apiClientProvider) {

    /**
     * Content without required packs or subscriptions matches any rights; otherwise at least one
     * required pack and one required subscription must be held.
     */
    fun matchesRights(rights: AccessRights, sessionRights: AccessRights): Boolean {
        if (rights.tvPacks.isNotEmpty() && rights.tvPacks.none { sessionRights.tvPacks.contains(it) }) {
            return false
        }
        return rights.subscription.isEmpty() || rights.subscription.any { sessionRights.subscription.contains(it) }
    }

    /**
     * Now must lie inside both date ranges; a missing date leaves that side open.
     */
    fun matchesDates(rights: AccessRights, sessionRights: AccessRights): Boolean {
        val now = DateTime.now()
        return listOf(rights, sessionRights).all {
            (it.dateFrom == null || !it.dateFrom.isAfter(now)) && (it.dateTo == null || it.dateTo.isAfter(now))
        }
    }
}
