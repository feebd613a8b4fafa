/*
 * Builds the player's launch Bundle for a streaming source and passes it to PlayStreamSetup. The
 * invoke method collects the URL, an optional DRM configuration, a resume position, lowercase
 * language preferences, an autoplay flag and a fixed buffer configuration. It then clears the
 * activity's stopped flag and launches the setup on the main dispatcher. The autoplay flag reads
 * wasStopped before it is reset, so that order must be kept.
 */
package app.observers

import android.os.Build
import android.os.Bundle
import app.player.core.BufferConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.mobile.activity.PlayerActivity
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class PlayStreamContinuation(
    private val source: ContentStreamingSource,
    private val activity: PlayerActivity,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val playerBundle =
            Bundle().apply {
                putString("INTENT_URL", source.source)

                // A DRM configuration is fetched only when the source reports DRM; otherwise
                // drmLicense is null and no DRM key is written.
                val drmLicense =
                    source.takeIf {
                        it.hasDrm
                    }?.run {
                        activity.playerViewModel.drmRepository
                            .getDrmConfig(
                                drmKey ?: "",
                                HashMap(),
                                "production",
                            )
                    }

                drmLicense?.run {
                    putParcelable("INTENT_DRM_CONFIGURATION", this)
                }

                // Negative positions are skipped, which leaves INTENT_POSITION_TO_PLAY absent from
                // the bundle.
                activity.playerViewModel.getCurrentPlaybackPositionMillis().takeIf {
                    it >= 0
                }?.run {
                    putLong("INTENT_POSITION_TO_PLAY", this * 1000)
                }

                val preferredAudioLANG = source.preferences?.audioLanguage
                val preferredTextLANG = source.preferences?.subtitleLanguage

                putString(
                    "INTENT_PREFERRED_AUDIO_LANGUAGE",
                    preferredAudioLANG?.lowercase(Locale.getDefault()),
                )

                putString(
                    "INTENT_PREFERRED_TEXT_LANGUAGE",
                    preferredTextLANG?.lowercase(Locale.getDefault()),
                )

                // isInPictureInPictureMode needs API 24, so the SDK check short-circuits first and
                // older devices never call it.
                val isInPictureInPictureOnAPI24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode
                // Autoplay needs the intent extra, which defaults to true, plus at least one of
                // these: not stopped, position persistence requested, or picture-in-picture; a
                // stopped activity outside picture-in-picture without persistence stays paused.
                putBoolean(
                    "INTENT_START_PLAYING",
                    (!activity.wasStopped || activity.playerViewModel.shouldPersistPosition ||
                        isInPictureInPictureOnAPI24) &&
                        activity.intent.getBooleanExtra(
                            "should_play_automatically",
                            true,
                        ),
                )

                val lowMediaTimeMs = TimeUnit.SECONDS.toMillis(40)
                require(lowMediaTimeMs >= 0) { "Low Media Time must be >= 0" }
                val highMediaTimeMs = TimeUnit.SECONDS.toMillis(60)
                require(highMediaTimeMs >= 0) { "High Media Time must be >= 0" }

                // The size argument is 16 * 1024 * 1024 = 16,777,216, and the time bounds are
                // 40,000 and 60,000 ms.
                putParcelable(
                    "INTENT_BUFFER_CONFIGURATION",
                    BufferConfiguration(
                        16 * 1024 * 1024,
                        lowMediaTimeMs,
                        highMediaTimeMs,
                    ).apply {
                        minPlaybackStartMs = 2500
                        minRebufferStartMs = 5000
                        bufferSegmentSize = 64 * 1024
                        prioritizeTimeOverSizeThresholds = true
                        drainWhileCharging = false
                        backBufferDuration = 0
                        audioFeedAlignedWithVideo = true
                        videoFeedAlignedWithAudio = true
                    },
                )
            }

        activity.wasStopped = false

        // The setup is launched, not awaited, so invoke returns before the controller reopens, and
        // the setup runs on the main thread.
        coroutineScope.launch(Dispatchers.Main) {
            PlayStreamSetup(activity, playerBundle).invoke()
        }
    }
}
