/*
 * Movie content type: a Playable that adds no members of its own.
 */
package lv.lmt.straume.common.api.model.content

class Movie : Playable()
