package lv.lmt.straume.common.api

import lv.lmt.straume.common.api.model.UserAcceptance

/**
 * Body of the acceptances update: the user's answer for each acceptance.
 */
data class AcceptancePostBody(
    val acceptances: List<UserAcceptance>
)
