/*
 * Holds display data for one TV pack; id defaults to -1 and every other field to null.
 */
package lv.lmt.straume.mobile.uimodel

data class TvPackUiModel(
    var id: Int = -1,
    var code: String? = null,
    var name: String? = null,

    val description: String? = null,
    val price: String? = null,

    var imageUrl: String? = null,

    val clientCenterNumber: String? = null
)
