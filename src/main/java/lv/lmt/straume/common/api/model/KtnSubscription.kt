package lv.lmt.straume.common.api.model

data class KtnSubscription(val id: Int, val msisdn: String? = null, val tvNumber: Int? = null)
