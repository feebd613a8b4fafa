/*
 * Cross-fades player controls against a scrolled header as the view scrolls. The header's alpha is
 * scrollY divided by the fragment's lastScrollY. Play/pause, progress, settings, restart, live,
 * previous and next controls get one minus that value. The listener also sets the fragment's
 * retryCount by scroll direction.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.databinding.PlayerControlsBinding;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class ScrollAlphaListener implements android.view.View.OnScrollChangeListener {
    public final lv.lmt.straume.mobile.fragment.PlayerControlFragment fragment;

    public ScrollAlphaListener(lv.lmt.straume.mobile.fragment.PlayerControlFragment playerControlFragment) {
        super();
        this.fragment = playerControlFragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        lv.lmt.straume.mobile.fragment.PlayerControlFragment playerControlFragment = this.fragment;
        int seekNone = lv.lmt.straume.mobile.fragment.PlayerControlFragment.SEEK_NONE;
        // A smaller new scrollY than the old one sets 33; an equal or larger one sets 130.
        playerControlFragment.retryCount = oldScrollY > scrollY ? 33 : 130;
        // Controls fade out while the scrolled header fades in
        float fraction = ((float)scrollY) / playerControlFragment.lastScrollY;
        PlayerControlsBinding binding = playerControlFragment.getBinding();
        binding.scrolledHeader.setAlpha(fraction);
        FrameLayout playPauseContainerFl = binding.playPauseContainerFl;
        float remaining = 1.0f - fraction;
        playPauseContainerFl.setAlpha(remaining);
        // A progress alpha below 1 also stops PlayerTouchListener from forwarding touches to the
        // progress bar.
        binding.progressView.setAlpha(remaining);
        binding.settingsButton.setAlpha(remaining);
        binding.progressRestartBtn.setAlpha(remaining);
        binding.switchToLiveBtn.setAlpha(remaining);
        binding.prevContentBtn.setAlpha(remaining);
        binding.nextContentBtn.setAlpha(remaining);
    }
}
