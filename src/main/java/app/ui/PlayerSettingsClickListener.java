/*
 * One click listener class for the player's settings and seek buttons, with clickAction choosing
 * the behaviour. Codes 0 to 2 build the quality, audio or subtitle items and swap the button row
 * for the item list. Codes 3 to 5 post rewind, fast-forward or replay intents, but only while the
 * top container is fully opaque. Any other code toggles the settings panel: it opens after
 * updating button states from the current track options, or fades out and then hides. Both
 * constructors store the same two references and differ only in parameter order.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.PlayerControlsBinding;
import app.intents.PlayerIntent;
import app.livedata.DimensionUtils;
import app.player.PlayerSettings;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;

public final class PlayerSettingsClickListener implements View.OnClickListener {
    /**
     * This binding holds the views each branch shows, hides or animates.
     */
    public final PlayerControlsBinding settingsBinding;
    public final PlayerControlFragment fragment;
    /**
     * This code picks the branch in onClick and never changes after construction.
     */
    public final int clickAction;

    public PlayerSettingsClickListener(PlayerControlFragment fragment, PlayerControlsBinding binding, int clickAction) {
        this.clickAction = clickAction;
        switch (clickAction) {
            default:
                this.fragment = fragment;
                this.settingsBinding = binding;
                break;
        }
    }

    /**
     * This constructor matches the first one, with binding and fragment swapped in the parameter
     * list.
     */
    public PlayerSettingsClickListener(PlayerControlsBinding binding, PlayerControlFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        switch (clickAction) {
            default:
                this.settingsBinding = binding;
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                PlayerControlFragment playerControlFragment = this.fragment;
                PlayerControlsBinding playerControlsBinding = this.settingsBinding;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding, "$this_with");
                timber.log.Timber.d("Quality setting clicked!");
                // The items for the chosen type are built before the list view is made visible.
                playerControlFragment.buildSettingsItems(PlayerSettingsItemUiModel.Type.QUALITY);
                View linearLayout = playerControlsBinding.labelContainer;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "settingsButtonContainerLl");
                // The button row is hidden and the item list shown in its place. The default
                // branch shows the button row again the next time it opens the panel.
                linearLayout.setVisibility(View.GONE);
                View recyclerView = playerControlsBinding.eventsRecycler;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "settingRv");
                recyclerView.setVisibility(View.VISIBLE);
                return;

            case 1:
                PlayerControlFragment playerControlFragment2 = this.fragment;
                PlayerControlsBinding playerControlsBinding2 = this.settingsBinding;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding2, "$this_with");
                timber.log.Timber.d("Audio setting clicked!");
                // Same flow as quality, but for audio track items.
                playerControlFragment2.buildSettingsItems(PlayerSettingsItemUiModel.Type.AUDIO);
                View linearLayout2 = playerControlsBinding2.labelContainer;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "settingsButtonContainerLl");
                linearLayout2.setVisibility(View.GONE);
                View recyclerView2 = playerControlsBinding2.eventsRecycler;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "settingRv");
                recyclerView2.setVisibility(View.VISIBLE);
                return;

            case 2:
                PlayerControlFragment playerControlFragment3 = this.fragment;
                PlayerControlsBinding playerControlsBinding3 = this.settingsBinding;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding3, "$this_with");
                timber.log.Timber.d("Subtitles setting clicked!");
                // Same flow as quality, but for subtitle items.
                playerControlFragment3.buildSettingsItems(PlayerSettingsItemUiModel.Type.SUBTITLE);
                View linearLayout3 = playerControlsBinding3.labelContainer;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout3, "settingsButtonContainerLl");
                linearLayout3.setVisibility(View.GONE);
                View recyclerView3 = playerControlsBinding3.eventsRecycler;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView3, "settingRv");
                recyclerView3.setVisibility(View.VISIBLE);
                return;

            case 3:
                PlayerControlsBinding playerControlsBinding4 = this.settingsBinding;
                PlayerControlFragment playerControlFragment4 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding4, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment4, "this$0");
                // Any alpha below 1.0, even 0.99, makes the tap do nothing. Only a fully opaque
                // top container lets the rewind through.
                if (!(playerControlsBinding4.topContainer.getAlpha() < 1.0f)) {
                    playerControlFragment4.getPromotionReferrer().postEvent(PlayerIntent.Rewind.INSTANCE);
                    // After a rewind the controls are shown with (true, false); fast-forward does
                    // not make this call.
                    playerControlFragment4.setControlsVisible(true, false);
                    return;
                }
                return;

            case 4:
                PlayerControlsBinding playerControlsBinding5 = this.settingsBinding;
                PlayerControlFragment playerControlFragment5 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding5, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment5, "this$0");
                if (!(playerControlsBinding5.topContainer.getAlpha() < 1.0f)) {
                    // Unlike rewind, fast-forward leaves control visibility as it is.
                    playerControlFragment5.getPromotionReferrer().postEvent(PlayerIntent.FastForward.INSTANCE);
                    return;
                }
                return;

            case 5:
                PlayerControlsBinding playerControlsBinding6 = this.settingsBinding;
                PlayerControlFragment playerControlFragment6 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding6, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment6, "this$0");
                if (!(playerControlsBinding6.topContainer.getAlpha() < 1.0f)) {
                    // The replay is posted with true, and then the rewindButton view is hidden.
                    playerControlFragment6.getPromotionReferrer().postEvent(new PlayerIntent.Replay(true));
                    View imageView = playerControlsBinding6.rewindButton;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "endRestartBtn");
                    imageView.setVisibility(View.GONE);
                    return;
                }
                return;

            default:
                PlayerControlsBinding playerControlsBinding7 = this.settingsBinding;
                PlayerControlFragment playerControlFragment7 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlsBinding7, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment7, "this$0");
                View relativeLayout = playerControlsBinding7.timeBar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout, "settingsLayoutRl");
                // The panel counts as closed whenever timeBar is not VISIBLE, so both INVISIBLE
                // and GONE lead to opening it.
                if (!(relativeLayout.getVisibility() == View.VISIBLE)) {
                    PlayerSettings buildTrackOptions = playerControlFragment7.getPromotionReferrer().buildTrackOptions();
                    // When no track options are returned, the button states are left as they were
                    // and the panel still opens.
                    if (buildTrackOptions != null) {
                        PlayerControlsBinding fragmentBinding = playerControlFragment7.getBinding();
                        // Audio and quality buttons stay visible but are disabled when their lists
                        // are empty. The subtitle button is hidden instead, and each label is
                        // tinted by the same emptiness test.
                        fragmentBinding.settingsAudioBtnLl.setEnabled(!buildTrackOptions.getAudioTracks().isEmpty());
                        LinearLayout linearLayout4 = fragmentBinding.settingsSubtitlesBtnLl;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout4, "settingsSubtitlesBtnLl");
                        DimensionUtils.setVisible(linearLayout4, !buildTrackOptions.getSubtitleTracks().isEmpty());
                        fragmentBinding.settingsQualityBtnLl.setEnabled(!buildTrackOptions.getVideoQualities().isEmpty());
                        TextView textView = fragmentBinding.labelAudioTv;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "labelAudioTv");
                        playerControlFragment7.tintLabel(textView, !buildTrackOptions.getAudioTracks().isEmpty());
                        TextView textView2 = fragmentBinding.labelQualityTv;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "labelQualityTv");
                        playerControlFragment7.tintLabel(textView2, !buildTrackOptions.getVideoQualities().isEmpty());
                    }
                    View relativeLayout2 = playerControlsBinding7.timeBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout2, "settingsLayoutRl");
                    // The panel and button row are made VISIBLE first, and then a 150 ms animation
                    // takes the panel to full opacity.
                    relativeLayout2.setVisibility(View.VISIBLE);
                    View linearLayout5 = playerControlsBinding7.labelContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout5, "settingsButtonContainerLl");
                    linearLayout5.setVisibility(View.VISIBLE);
                    playerControlsBinding7.timeBar.animate().alpha(1.0f).setDuration(150);
                    return;
                }
                View relativeLayout3 = playerControlsBinding7.timeBar;
                // Fades out over 150 ms. The end action then runs with the binding when the
                // animation ends.
                relativeLayout3.animate().alpha(0.0f).setDuration(150).withEndAction(() -> {
                    View timeBar = playerControlsBinding7.timeBar;
                    // Visibility stays VISIBLE until the fade ends, so a tap during the fade-out
                    // takes the close branch again and starts another fade.
                    timeBar.setVisibility(View.GONE);
                });
                return;
        }
    }
}
