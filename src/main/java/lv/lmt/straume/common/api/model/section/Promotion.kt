/*
 * One promotion: texts, images, and a CTA given by id, type and object; isBottom defaults to
 * false.
 */
package lv.lmt.straume.common.api.model.section

import lv.lmt.straume.common.api.model.ApiImage

data class Promotion(
    val id: Int,
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val images: List<ApiImage>?,
    val ctaId: Int?,
    val ctaType: CtaType?,
    val cta: Cta?,
    val isBottom: Boolean = false
)
