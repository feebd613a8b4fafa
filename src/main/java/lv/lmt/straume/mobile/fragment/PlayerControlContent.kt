package lv.lmt.straume.mobile.fragment

import app.player.content.ContentManager
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel

/** The content manager of what the player plays (null until the content is loaded). */
val PlayerActivityViewModel.contentManager: ContentManager?
    get() = playerController

/** A changed favourite list: the manager reloads its state (the channel order follows the list). */
fun ContentManager.onFavouritesChanged() = refresh()

/** A seek back: the manager resets its next-up state, so next content can be offered again. */
fun ContentManager.onSeekBack() = refresh()
