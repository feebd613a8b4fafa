/*
 * Decides whether content may be opened and finds subscription packs by code, cheapest first.
 * Rights and dates are checked only when skipLoginCheck is set or nobody is logged in. The checks
 * use the session's rights for a TV client and the default rights otherwise. Pack lookup filters
 * all the session's TV packs by code, then sorts them by price.
 */
package app.data

import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Content
import app.api.ApiClientProvider

class TvSubscriptionRepository(
    apiClientProvider: ApiClientProvider,
    private val accessRightsRepository: AccessRightsRepository,
    private val sessionRepository: SessionRepository
) : BaseRemoteRepository(apiClientProvider) {

    fun isContentAccessible(content: Content?, skipLoginCheck: Boolean = false): Boolean {
        if (content == null) return false

        val rights = content.accessRights
        if (skipLoginCheck || !sessionRepository.isLoggedIn()) {
            val sessionRights = (if (accessRightsRepository.session.isTvClient()) {
                accessRightsRepository.sessionRights
            } else {
                accessRightsRepository.defaultRights
            }).accessRights()

            if (!accessRightsRepository.matchesRights(rights, sessionRights) ||
                !accessRightsRepository.matchesDates(rights, sessionRights)
            ) return false
        }

        return true
    }


    suspend fun getCheapestPackByCode(
        codes: List<String>
    ) = sortPacksByPrice(codes).firstOrNull()


    suspend fun sortPacksByPrice(
        codes: List<String>
    ): List<TvPack> {
        return sessionRepository
            .getAllTvPacks()
            .filter { codes.contains(it.code) }
            .sortedWith(PriceComparator())
    }

    class PriceComparator : Comparator<TvPack> {

        override fun compare(o1: TvPack, o2: TvPack) = compareValues(o1.price, o2.price)
    }
}
