package lv.lmt.straume.common.api.model

data class AccessRights(
    val tvPacks: List<String> = emptyList(),
    val subscription: List<String> = emptyList()
)
