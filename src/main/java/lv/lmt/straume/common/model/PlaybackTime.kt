/*
 * Immutable pair of Long second values, compared by value as data.
 */
package lv.lmt.straume.common.model

data class PlaybackTime(val seconds: Long, val startSeconds: Long)
