/*
 * A TV pack: id with optional code, name, price, linked page, description and logo, banner and
 * watermark images.
 */
package lv.lmt.straume.common.api.model

data class TvPack(
    val id: Int,
    val code: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val page: Page? = null,
    val watermark: ApiImage? = null,
    val description: String? = null,
    val logo: ApiImage? = null,
    val banner: ApiImage? = null
)
