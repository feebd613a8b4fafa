/*
 * A Playable whose only field is a required stream string.
 */
package lv.lmt.straume.common.api.model.content

data class PlayableMeta(

    var stream: String
) : Playable()
