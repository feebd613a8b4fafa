/*
 * Applies player commands carried in Events. Bind, unbind, mute-ready and seek commands go through
 * the view model's content manager and act only when both the media player and the content manager
 * exist; going live launches a coroutine in the view model scope. Audio, subtitle and quality
 * choices are written into the player controller's track selector and skipped when there is no
 * selector or an ad is playing. After the two track choices, language preferences are saved.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.player.content.ContentManager;
import app.player.core.AbrConfiguration;
import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.ExtendedTrackSelector;
import kotlinx.coroutines.BuildersKt;
import event.Event;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;
import playback.PlayerEvent;
import player.coroutines.SwitchToLiveKt;
import models.AudioTrack;
import models.Representation;
import models.SubtitleTrack;

public final class PlayerStateObserver implements Observer {
    /**
     * The only stored reference; each command reads the view model and player controller fresh
     * from the activity.
     */
    public final PlayerActivity activity;
    @Override
    public void onChanged(Object event) {
        PlayerEvent content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        if ((content = (PlayerEvent) playerEvent.getContent()) == null) {
            return;
        }

        // Singleton commands are matched by equality with their INSTANCE, and commands that carry
        // data are matched by type.
        if (Intrinsics.areEqual(content, PlayerEvent.UnbindPlayer.INSTANCE)) {
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            PlayerController player = viewModel.mediaPlayer;
            // Both the player and the manager are nullable; if either is null, the command is
            // dropped without error.
            if (player != null) {
                ContentManager contentManager = viewModel.playerController;
                if (contentManager != null) {
                    contentManager.unbindPlayer(player);
                }
            }
        }
        else if (Intrinsics.areEqual(content, PlayerEvent.BindPlayer.INSTANCE)) {
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            PlayerController player = viewModel.mediaPlayer;
            if (player != null) {
                ContentManager contentManager = viewModel.playerController;
                if (contentManager != null) {
                    contentManager.bindPlayer(player);
                }
            }
        }
        else if (content instanceof PlayerEvent.SetMuted) {
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            boolean muted = ((PlayerEvent.SetMuted) content).muted;
            // Loading turns on before the player and manager are checked, so it is set even when
            // the call below is skipped; this observer never turns it back off.
            viewModel.mutableLoading.setValue(true);
            PlayerController player = viewModel.mediaPlayer;
            if (player != null) {
                ContentManager contentManager = viewModel.playerController;
                if (contentManager != null) {
                    contentManager.setPlayerReady(player, muted);
                }
            }
        }
        else if (Intrinsics.areEqual(content, PlayerEvent.GoLive.INSTANCE)) {
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            // Loading is shown first. The switch to live then runs as a coroutine on the view
            // model's dispatcher in the view model scope, so it is cancelled when the view model
            // is cleared.
            viewModel.mutableLoading.setValue(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                    viewModel.dispatcher,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> SwitchToLiveKt.processSwitchToLive(viewModel, continuation));
        }
        else if (content instanceof PlayerEvent.SeekTo) {
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            // The position is a long taken straight from the command, with no range check here.
            long pos = ((PlayerEvent.SeekTo) content).position;
            PlayerController player = viewModel.mediaPlayer;
            if (player != null) {
                ContentManager contentManager = viewModel.playerController;
                if (contentManager != null) {
                    contentManager.seekPlayer(player, pos);
                }
            }
        }
        else if (content instanceof PlayerEvent.SetAudioTrack) {
            PlayerController controller = this.activity.playerController;
            // playerController is late-initialized, so a track command that arrives before it is
            // set throws.
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerController");
                throw null;
                    }
            AudioTrack track = (AudioTrack) ((PlayerEvent.SetAudioTrack) content).track;
            ExtendedTrackSelector selector = controller.playbackBackendRef.get();
            // The track is applied only when the selector exists and no ad is playing.
            if (selector != null && !controller.adState.isPlayingAd()) {
                // Sets the pending video selection, the forced track, the cleared preference and
                // the disabled flag before invalidateSelection, so the selector is invalidated
                // only after all fields are set.
                selector.pendingVideoSelection = controller.playerModel;
                selector.forcedAudioTrack = track;
                selector.preferredAudioSelection = null;
                // A null track sets audioDisabled to true and a real track sets it to false.
                selector.audioDisabled = track == null;
                selector.invalidateSelection();
                // The controller's own record is updated only when the selector was updated too.
                controller.audioTrack = track;
            }
            // Language preferences are saved even when the selection was skipped.
            final PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            viewModel.saveLanguagePreferences();
        }
        else if (content instanceof PlayerEvent.SetSubtitleTrack) {
            PlayerController controller = this.activity.playerController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerController");
                throw null;
                    }
            SubtitleTrack track = (SubtitleTrack) ((PlayerEvent.SetSubtitleTrack) content).track;
            ExtendedTrackSelector selector = controller.playbackBackendRef.get();
            // Same guard as the audio branch: skipped when the selector is absent or
            // an ad is playing.
            if (selector != null && !controller.adState.isPlayingAd()) {
                selector.pendingVideoSelection = controller.playerModel;
                selector.forcedTextTrack = track;
                selector.preferredTextSelection = null;
                // As with audio, a null track disables text and a real track enables it.
                selector.textDisabled = track == null;
                selector.invalidateSelection();
                controller.subtitleTrack = track;
            }
            PlayerActivityViewModel viewModel = this.activity.getPlayerViewModel();
            viewModel.saveLanguagePreferences();
        }
        else if (content instanceof PlayerEvent.SetRepresentation) {
            PlayerController controller = this.activity.playerController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerController");
                throw null;
            }
            // A null representation gives a null format in the new configuration.
            Representation rep = (Representation) ((PlayerEvent.SetRepresentation) content).representation;
            ExtendedTrackSelector selector = controller.playbackBackendRef.get();
            if (selector != null && !controller.adState.isPlayingAd()) {
                // Copy the current ABR configuration, swapping in the chosen format
                AbrConfiguration current = controller.getAbrConfiguration();
                Format format = rep == null ? null : rep.getFormat();
                // Every field is copied from the current configuration except the format, the
                // value -1 and the false flag that follows it, which are set fresh each time.
                AbrConfiguration configuration = new AbrConfiguration(current.maxInitialBitrate, current.minDurationForQualityIncreaseUs,
                        current.maxDurationForQualityDecreaseUs, current.minDurationToRetainAfterDiscardUs, current.safeBufferSizeUs,
                        current.downloadTimeFactor, current.bandwidthFraction, format, -1, false,
                        current.method, current.percentileWeight, current.percentile, current.bytesThreshold,
                        current.timeThresholdMs, current.minSampledBytes, current.degradationPenalty, current.degradationRecovery,
                        current.minDegradationSamples);
                // The configuration is stored first and the selector invalidated after, in the
                // same order as the track branches.
                controller.abrConfigurationRef.set(configuration);
                selector.pendingVideoSelection = controller.playerModel;
                // Unlike the track branches, a quality change saves no language preferences and
                // sets no track field on the controller.
                selector.invalidateSelection();
            }
                       }


    }

    public PlayerStateObserver(PlayerActivity activity) {

        this.activity = activity;
    }
}
