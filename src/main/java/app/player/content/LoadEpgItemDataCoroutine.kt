/*
 * Posts the player control state for the channel's current program and schedules a reload when
 * that program ends. The title falls back to "Unknown", and the catch-up flag needs both archive
 * rights and a program.
 */
package app.player.content

import app.support.LoggingExceptionHandler
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import org.joda.time.DateTime

suspend fun ChannelContentManager.loadEpgItemData() {
        // A null source, an empty flow or a non-TvChannel result makes this cast throw.
        val content = currentContentSource?.firstOrNull() as TvChannel
        val onAir = content.onAir

        playerControlEvents.postValue(
            PlayerControlUiModel(
                onAir?.title ?: "Unknown",
                false,
                hasUserArchiveRights.delegate.accessRights().archive.contains("DEFAULT") && onAir?.let { willProgramHaveCatchUpUseCase(it) } ?: false
            )
        )


        // The reload is scheduled only when there is an on-air program with an end time.
        if (onAir != null)
            onAir.endTime?.millis?.also { millis ->
                val millisUntilEnd = Math.max(millis - DateTime().millis, 10000L)
                // The wait is at least 10000 ms. A program ending in 3000 ms, or one already over,
                // still waits 10000 ms.
                timber.log.Timber.d("Setting up program data refresh in %s millis", millisUntilEnd)
                // Cancelling the earlier job first keeps only one reload pending.
                pendingJob?.cancel()
                pendingJob =
                    scope.launch(ioDispatcher + LoggingExceptionHandler("Error reloading program data")) {
                        refreshProgramData(
                            this,
                            millisUntilEnd
                        )
                    }
            }
    }
