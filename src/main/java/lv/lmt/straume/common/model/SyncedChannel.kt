/*
 * Mutable holder for a channel id, starting at -1 until assigned.
 */
package lv.lmt.straume.common.model

data class SyncedChannel(var channelId: Int = -1)
