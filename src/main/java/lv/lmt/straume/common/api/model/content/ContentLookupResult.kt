/*
 * Carries a content id and type string as a Cta.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.section.Cta

data class ContentLookupResult(
    val contentId: Int,
    val contentType: String,
) : Cta()
