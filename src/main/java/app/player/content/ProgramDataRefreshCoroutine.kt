/*
 * Waits until the program ends, then reloads the current content unless cancelled meanwhile.
 */
package app.player.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun ChannelContentManager.refreshProgramData(scope: CoroutineScope, millisUntilEnd: Long) {
        delay(millisUntilEnd)
        scope.ensureActive()
        loadCurrentContent()
    }
