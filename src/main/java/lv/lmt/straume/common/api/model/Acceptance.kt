package lv.lmt.straume.common.api.model

data class Acceptance(
    val id: Int,
    val version: Int = 0,
    val page: Page? = null,
    val mandatory: Boolean = false
)
