/*
 * Records a bitrate with its resolution and duration, all mutable.
 */
package lv.lmt.straume.common.api.model

data class BitrateStat(
        var bitrate: Int,
        var resolution: String,
        var duration: Int
)
