/*
 * Applies a choice from the player settings list. It hides the controls, asks the player view
 * model for the current track options, and finds the audio track, subtitle track or video quality
 * whose id equals the chosen item's id. It then posts the matching PlayerEvent back to the same
 * view model. Nothing is posted when no options are available.
 */
package lv.lmt.straume.mobile.fragment;

import events.PlayerEvent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

import app.player.PlayerSettings;

import models.AudioTrack;
import models.Representation;
import models.SubtitleTrack;

public final class PlayerSettingsSelectListener extends Lambda implements Function1 {
   public final PlayerControlFragment fragment;

   public PlayerSettingsSelectListener(PlayerControlFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object obj) {
      PlayerSettingsItemUiModel item = (PlayerSettingsItemUiModel) obj;
      PlayerControlFragment fragment = this.fragment;
      // Controls are hidden first, even when no settings turn out to be available below.
      fragment.setControlsVisible(false, true);
      PlayerSettings settings = fragment.getPromotionReferrer().buildTrackOptions();
      if (settings != null) {
         PlayerSettingsItemUiModel.Type type = item.getType();
         int mapping;
         if (type == null) {
            mapping = -1;
         } else {
            // mapping is the Type's declaration position plus one, so the first constant gives 1
            // (audio), the second 2 (subtitles) and the third 3 (video quality); a null type gives
            // -1 and, like any other value, posts no event.
            mapping = type.ordinal() + 1;
         }

         PlayerActivityViewModel viewModel;
         PlayerEvent event;
         // Find the track whose id matches the selected item and post the matching selection event
         if (mapping == 1) {
            AudioTrack selected = null;
            for (AudioTrack track : settings.getAudioTracks()) {
               // Ids are compared with Objects.equals, so two null ids also match; if no track
               // matches, the posted event carries null.
               if (Objects.equals(track.getId(), item.getId())) {
                  selected = track;
                  break;
               }
            }
            viewModel = fragment.getPromotionReferrer();
            event = new PlayerEvent.SelectAudioTrack(selected);
            viewModel.postEvent(event);
         } else if (mapping == 2) {
            SubtitleTrack selected = null;
            for (SubtitleTrack track : settings.getSubtitleTracks()) {
               if (Objects.equals(track.getId(), item.getId())) {
                  selected = track;
                  break;
               }
            }
            viewModel = fragment.getPromotionReferrer();
            event = new PlayerEvent.SelectSubtitleTrack(selected);
            viewModel.postEvent(event);
         } else if (mapping == 3) {
            Representation selected = null;
            for (Representation quality : settings.getVideoQualities()) {
               if (Objects.equals(quality.getId(), item.getId())) {
                  selected = quality;
                  break;
               }
            }
            viewModel = fragment.getPromotionReferrer();
            event = new PlayerEvent.SelectVideoQuality(selected);
            viewModel.postEvent(event);
         }
      }

      return Unit.INSTANCE;
   }
}
