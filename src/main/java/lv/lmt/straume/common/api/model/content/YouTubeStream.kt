/*
 * Holds a single YouTube video id as a Playable content item.
 */
package lv.lmt.straume.common.api.model.content

data class YouTubeStream(
		val youtubeId: String
) : Playable()
