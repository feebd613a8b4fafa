package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.section.CtaType

/**
 * Body of the promotion load / impression / click calls.
 */
data class PromotionAction(
    val ticket: Int?,
    val ctaType: CtaType
)
