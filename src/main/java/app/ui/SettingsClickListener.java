/*
 * Handles clicks on the player controls, choosing one of three actions by the integer fixed at
 * construction. Action 0 scrolls the recommendations view to the top, and action 1 hides the
 * settings list and shows the button row. Any other value hides the settings layout, the list and
 * the button row together.
 */
package app.ui;

import android.view.View;

import app.databinding.PlayerControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final PlayerControlsBinding binding;
    /**
     * Selects the branch in onClick on every click and cannot change after construction.
     */
    public final int action;

    /**
     * action is stored as given with no range check; values other than 0 and 1 select the default
     * branch.
     */
    public SettingsClickListener(PlayerControlsBinding playerControlsBinding, int i) {
        this.action = i;
        this.binding = playerControlsBinding;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once, so no case falls through into the next.
        switch (this.action) {
            case 0:
                PlayerControlsBinding playerControlsBinding = this.binding;
                int i = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(playerControlsBinding, "$this_with");
                // This jumps to the top of the scroll view.
                playerControlsBinding.recommendationsScrollView.fullScroll(View.FOCUS_UP);
                return;
            case 1:
                PlayerControlsBinding playerControlsBinding2 = this.binding;
                int i2 = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(playerControlsBinding2, "$this_with");
                View settingRv = playerControlsBinding2.settingRv;
                Intrinsics.checkNotNullExpressionValue(settingRv, "settingRv");
                // The list leaves the layout and the button row comes back.
                settingRv.setVisibility(View.GONE);
                View settingsButtonContainerLl = playerControlsBinding2.settingsButtonContainerLl;
                Intrinsics.checkNotNullExpressionValue(settingsButtonContainerLl, "settingsButtonContainerLl");
                settingsButtonContainerLl.setVisibility(View.VISIBLE);
                return;
            // Unlike case 1, this also hides the button row, so all three views end GONE and none
            // keeps space in the layout.
            default:
                PlayerControlsBinding playerControlsBinding3 = this.binding;
                int i3 = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(playerControlsBinding3, "$this_with");
                View settingsLayoutRl = playerControlsBinding3.settingsLayoutRl;
                Intrinsics.checkNotNullExpressionValue(settingsLayoutRl, "settingsLayoutRl");
                settingsLayoutRl.setVisibility(View.GONE);
                View settingRv2 = playerControlsBinding3.settingRv;
                Intrinsics.checkNotNullExpressionValue(settingRv2, "settingRv");
                settingRv2.setVisibility(View.GONE);
                View settingsButtonContainerLl2 = playerControlsBinding3.settingsButtonContainerLl;
                Intrinsics.checkNotNullExpressionValue(settingsButtonContainerLl2, "settingsButtonContainerLl");
                settingsButtonContainerLl2.setVisibility(View.GONE);
                return;
        }
    }
}
