/*
 * Routes raw touches on the player controls by hand. The fragment's gesture detector gets the
 * first chance. After that a touch is passed on while seeking, only reveals hidden controls, goes
 * to the progress bar, or is hit-tested against the control buttons in a fixed priority order. On
 * a press, the first of the restart, live and back buttons containing the touch is dispatched with
 * a press action. A move calls releaseButtonPresses. A release dispatches the first matching
 * button and then releases presses. The listener sets the fragment's suppressTap flag when the
 * progress bar takes a touch.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding.PlayerControlsBinding;
import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;

public final class PlayerTouchListener implements android.view.View.OnTouchListener {
    public final PlayerControlFragment fragment;

    public PlayerTouchListener(PlayerControlFragment playerControlFragment) {
        super();
        this.fragment = playerControlFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PlayerControlFragment playerControlFragment = this.fragment;
        int seekNone = PlayerControlFragment.SEEK_NONE;
        GestureDetector gestureDetector = playerControlFragment.gestureDetector;
        // A touch consumed by the gesture detector skips all manual routing but still returns
        // true.
        if(gestureDetector == null || !gestureDetector.onTouchEvent(event)) {
            // Returning false while seeking leaves the event unconsumed, so the view's own touch
            // handling receives it.
            if(playerControlFragment.getPlayerSeekViewModel().isSeeking) {
                return false;
            }
            PlayerControlsBinding rootBinding = (PlayerControlsBinding)playerControlFragment.getBinding();
            // Any alpha below 1, such as 0.5 during a fade, counts as hidden.
            if(rootBinding.getRoot().getAlpha() < 1.0f) {
                // Hidden controls: a touch only brings them back
                if(event.getAction() == 0) {
                    // Only ACTION_DOWN (0) triggers performClick, so one tap produces one click
                    // instead of one per event.
                    rootBinding.getRoot().performClick();
                }
            }
            else {
                PlayerControlsBinding binding = playerControlFragment.getBinding();
                boolean handledByProgress = false;
                PlayerProgressView progressView = binding.progressView;
                // Hit-testing uses raw screen coordinates. The dragging flag keeps a drag going to
                // the progress bar after the finger leaves its bounds.
                boolean touchesProgress = DimensionUtils.isInside(progressView, ((int)event.getRawX()), ((int)event.getRawY())) || binding.progressView.dragging;
                // The bar must be fully opaque, so once ScrollAlphaListener has faded it, even
                // slightly, touches fall through to the buttons.
                if(touchesProgress && binding.progressView.getAlpha() == 1.0f) {
                    binding.progressView.dispatchTouchEvent(event);
                    // Flags the fragment that this touch went to the progress bar.
                    playerControlFragment.suppressTap = true;
                    handledByProgress = true;
                }
                if(!handledByProgress) {
                    // On ACTION_DOWN the checks stop at the first button whose bounds contain the
                    // touch, so at most one of these three is dispatched.
                    if(event.getAction() == 0) {
                        PlayerControlsBinding downBinding = playerControlFragment.getBinding();
                        LinearLayout progressRestartBtn = downBinding.progressRestartBtn;
                        // A true result from dispatchTouchIfInside means the touch was inside that
                        // view, which ends the chain.
                        if(!playerControlFragment.dispatchTouchIfInside(progressRestartBtn, event, new PressHighlightAction(downBinding))) {
                            LinearLayout switchToLiveBtn = downBinding.switchToLiveBtn;
                            if(!playerControlFragment.dispatchTouchIfInside(switchToLiveBtn, event, new SecondaryPressHighlightAction(downBinding))) {
                                ImageView backButton = downBinding.backButton;
                                playerControlFragment.dispatchTouchIfInside(backButton, event, new SetPressedAction(downBinding));
                            }
                        }
                    }
                    // ACTION_MOVE (2) calls releaseButtonPresses on every move event.
                    if(event.getAction() == 2) {
                        playerControlFragment.releaseButtonPresses();
                    }
                    // ACTION_UP (1) checks buttons from play/pause first to settings last; the
                    // first view containing the touch is dispatched and the rest are skipped.
                    if(event.getAction() == 1) {
                        PlayerControlsBinding upBinding = playerControlFragment.getBinding();
                        FrameLayout playPauseContainerFl = upBinding.playPauseContainerFl;
                        if(!playerControlFragment.dispatchTouchIfInside(playPauseContainerFl, event, new PlayPauseToggleAction(playerControlFragment))) {
                            ImageView prevContentBtn = upBinding.prevContentBtn;
                            if(!playerControlFragment.dispatchTouchIfInside(prevContentBtn, event)) {
                                ImageView nextContentBtn = upBinding.nextContentBtn;
                                if(!playerControlFragment.dispatchTouchIfInside(nextContentBtn, event)) {
                                    ImageView playNextContentBtn = upBinding.playNextContentBtn;
                                    if(!playerControlFragment.dispatchTouchIfInside(playNextContentBtn, event)) {
                                        Button cancelNextContentButton = upBinding.cancelNextContentButton;
                                        if(!playerControlFragment.dispatchTouchIfInside(cancelNextContentButton, event)) {
                                            ImageView backButton = upBinding.backButton;
                                            if(!playerControlFragment.dispatchTouchIfInside(backButton, event)) {
                                                LinearLayout progressRestartBtn = upBinding.progressRestartBtn;
                                                if(!playerControlFragment.dispatchTouchIfInside(progressRestartBtn, event)) {
                                                    LinearLayout switchToLiveBtn = upBinding.switchToLiveBtn;
                                                    if(!playerControlFragment.dispatchTouchIfInside(switchToLiveBtn, event)) {
                                                        FrameLayout contentActionsContainerFl = upBinding.contentActionsContainerFl;
                                                        // The content actions container is the only view
                                                        // here whose action also receives the MotionEvent.
                                                        if(!playerControlFragment.dispatchTouchIfInside(contentActionsContainerFl, event, new TouchActionDispatcher(playerControlFragment, event))) {
                                                            ImageView settingsButton = upBinding.settingsButton;
                                                            playerControlFragment.dispatchTouchIfInside(settingsButton, event);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every release, whether or not a button was hit.
                        playerControlFragment.releaseButtonPresses();
                    }
                }
            }
        }
        // Every path except the seeking case consumes the event, including actions such as
        // ACTION_CANCEL that no branch handles.
        return true;
    }
}
