/*
 * A single listener class for several player-control buttons; clickAction picks what a click does.
 * Codes 0 and 4 run different coroutines through the shared ClickDebouncer in the fragment's
 * lifecycle scope. Code 1 triggers back navigation on the host activity, 2 refreshes the player
 * and hides the controls, and 3 starts the queued next content. Code 5 posts a replay intent, and
 * any other value posts a dismiss intent.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.intents.PlayerIntent;
import app.player.content.ContentManager;
import app.promotion.ClickDebouncer;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final PlayerControlFragment owner;
    /**
     * This is fixed for the listener's lifetime. Values other than 0 to 5 fall through to the
     * dismiss branch.
     */
    public final int clickAction;

    public PlayerControlsClickListener(PlayerControlFragment owner, int clickAction) {
        this.clickAction = clickAction;
        switch (clickAction) {
            default:
                this.owner = owner;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        int seekNone;
        switch (this.clickAction) {
            case 0:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment playerControlFragment = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment, "this$0");
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // the fragment is destroyed.
                ClickDebouncer.INSTANCE.withDebounce(
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playerControlFragment), new PlayNextContentCoroutine(playerControlFragment, null)
                );
                return;

            case 1:
                Fragment dialogFragment = owner;
                seekNone = PlayerControlFragment.SEEK_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                dialogFragment.requireActivity().onBackPressed();
                return;

            case 2:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment playerControlFragment2 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment2, "this$0");
                PlayerActivityViewModel promotionReferrer = playerControlFragment2.getPromotionReferrer();
                ContentManager playerController = promotionReferrer.playerController;
                // The refresh is skipped when no player controller is set, but the controls are
                // hidden either way.
                if (playerController != null) {
                    playerController.refresh();
                }
                playerControlFragment2.setControlsVisible(false, true);
                return;

            case 3:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment dialogFragment2 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment2, "this$0");
                PlayerActivityViewModel model = dialogFragment2.getPromotionReferrer();
                NextContent content = model.nextContent.getValue();
                // Nothing starts when no next content is queued, yet the controls are still
                // hidden.
                if (content != null) {
                    model.startContent(content.getContent(), content.getPlaylistId());
                }
                dialogFragment2.setControlsVisible(false, true);
                return;

            case 4:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment playerControlFragment3 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerControlFragment3, "this$0");
                ClickDebouncer.INSTANCE.withDebounce(
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playerControlFragment3), new PlayNextContentCoroutine2(playerControlFragment3, null)
                );
                return;

            case 5:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment dialogFragment3 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment3, "this$0");
                // This branch posts Replay(false); the replay button in
                // PlayerSettingsClickListener posts Replay(true).
                dialogFragment3.getPromotionReferrer().postEvent(new PlayerIntent.Replay(false));
                return;

            default:
                seekNone = PlayerControlFragment.SEEK_NONE;
                PlayerControlFragment dialogFragment4 = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment4, "this$0");
                dialogFragment4.getPromotionReferrer().postEvent(PlayerIntent.Dismiss.INSTANCE);
                return;
        }
    }
}
