/*
 * A CTA that points to a URL, which may be null.
 */
package lv.lmt.straume.common.api.model.section

data class PromotionLink(val url: String?) : Cta()
