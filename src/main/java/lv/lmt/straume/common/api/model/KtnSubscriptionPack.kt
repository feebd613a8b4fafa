/*
 * A subscription pack known only by id, carried by the pack web socket events.
 */
package lv.lmt.straume.common.api.model

data class KtnSubscriptionPack(val id: Int)
