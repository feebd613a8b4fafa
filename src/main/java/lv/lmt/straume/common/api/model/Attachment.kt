/*
 * Holds an attached item's id, type, title, slug and images.
 */
package lv.lmt.straume.common.api.model

data class Attachment(
    val id: Int,
    val type: String,
    val title: String,
    val slug: String,
    val images: List<ApiImage>
)
