package lv.lmt.straume.mobile.fragment

import app.player.content.ContentManager

/** A changed favourite list: the manager reloads its state (the channel order follows the list). */
fun ContentManager.onFavouritesChanged() = refresh()

/** A seek back: the manager resets its next-up state, so next content can be offered again. */
fun ContentManager.onSeekBack() = refresh()
