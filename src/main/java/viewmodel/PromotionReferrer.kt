/*
 * Lets an implementer log promotion actions in the background by supplying the repository, the
 * campaign and the call-to-action type for each log.
 */
package viewmodel

import kotlinx.coroutines.Dispatchers
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.PromotionActionType
import lv.lmt.straume.common.api.model.section.CtaType
import app.data.PromotionsRepository

interface PromotionReferrer {
    fun getService(): PromotionsRepository
    fun getCampaignId(): Int?
    fun getCtaType(): CtaType
    fun logPromo(actionId: Int, promotionActionType: PromotionActionType) {
        // Each call starts a new scope and returns at once. The log call runs on IO, and any
        // failure goes to the logging handler, whose message includes the action type.
        CoroutineScope(LoggingExceptionHandler("Error logging promotion $promotionActionType", null))
                .launch(Dispatchers.IO) { getService().log(actionId, getCampaignId(), getCtaType(), promotionActionType) }
    }
}
