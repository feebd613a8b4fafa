package lv.lmt.straume.common.api.model

data class Acceptance(
    val id: Int,
    val page: Page? = null
)
