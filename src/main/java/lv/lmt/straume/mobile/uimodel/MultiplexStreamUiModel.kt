/*
 * Describes one multiplex stream entry. Every field has a default (an id of -1 and empty strings),
 * so it can be built with no arguments.
 */
package lv.lmt.straume.mobile.uimodel

data class MultiplexStreamUiModel(
        val id: Int = -1,
        val imageUrl: String = "",
        val title: String = "",
        val subtitle: String = "",
        val streamUrl: String = ""
)
