package lv.lmt.straume.common.api.model

/**
 * The address the backend sees the device at.
 */
data class IpAddress(
    val internalAddress: String
)
