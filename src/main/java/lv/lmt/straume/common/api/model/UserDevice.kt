package lv.lmt.straume.common.api.model

data class UserDevice(val id: Int)
