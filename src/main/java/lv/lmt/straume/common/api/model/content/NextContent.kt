/*
 * Content to play next, defaulting to autoplay, no channel-change prompt and reset progress.
 */
package lv.lmt.straume.common.api.model.content

data class NextContent(
    var content: Content?,

    var playlistId: Int? = null,

    val shouldPlayAutomatically: Boolean = true,

    val shouldPromptForChannelChange: Boolean = false,

    val shouldResetProgress: Boolean = true
)
