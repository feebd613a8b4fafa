package lv.lmt.straume.mobile.fragment

import app.player.content.ContentManager

/** A changed favourite list: the manager reloads its state (the channel order follows the list). */
fun ContentManager.onFavouritesChanged() = refresh()

/** A seek back is a rewind for the manager: next content can be offered again. */
fun ContentManager.onSeekBack() = onRewind()
