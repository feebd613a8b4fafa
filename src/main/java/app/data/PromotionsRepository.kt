/*
 * Fetches a promotion from the promotion API and reports promotion events back to it. Each method
 * first obtains the promotion API from the client provider and then makes its call.
 */
package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.PromotionAction
import lv.lmt.straume.common.api.model.PromotionActionType
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.Promotion

class PromotionsRepository(private val promotionApiClient: ApiClientProvider) {

    private suspend fun getPromotionApiClient() = promotionApiClient.getApiClient().promotionApi

    suspend fun getRandomPromotion(): Promotion? {
        val promotionApiClient = getPromotionApiClient()
        // The safe-call chain returns null when the grid call result or its body is null.
        return promotionApiClient.getPromotionGrid()?.body()?.data
    }

    suspend fun log(id: Int, ticket: Int?, ctaType: CtaType, logType: PromotionActionType) {
        val promotionApiClient = getPromotionApiClient()
        // The ticket may be null and is passed into the action body as is.
        val body = PromotionAction(ticket, ctaType)

        // Only LOAD, IMPRESSION and CLICK send a request; any other action type returns without a
        // call.
        when (logType) {
            PromotionActionType.LOAD -> promotionApiClient.loadPromotion(id, body)
            PromotionActionType.IMPRESSION -> promotionApiClient.logPromotionImpression(id, body)
            PromotionActionType.CLICK -> promotionApiClient.clickPromotion(id, body)
            else -> {
            }
        }
    }
}
