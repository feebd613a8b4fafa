/*
 * Section model with an optional title, a pack logo URL and a pack image URL.
 */
package lv.lmt.straume.mobile.uimodel.section

data class TvPackLogoSectionUiModel(
    override val id: Int,
    val title: String?,
    val packLogoUrl: String?,
    val packImageUrl: String?
) : SectionUiModel
