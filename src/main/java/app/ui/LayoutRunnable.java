/*
 * Runs one of three deferred layout steps for the player controls screen, chosen by kind:
 * launching the settings coroutine, storing a scroll offset computed from measured heights, or
 * scrolling the recommendations fully. It holds the fragment and its controls binding, and the
 * measuring step writes its result into the fragment's lastScrollY. The two-argument constructor
 * always makes the scroll step.
 */
package app.ui;

import app.databinding.PlayerControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final PlayerControlFragment fragment;
    public final PlayerControlsBinding binding;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlayerControlFragment fragment = this.fragment;
                PlayerControlsBinding binding = this.binding;
                int seekNone = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // launchWhenStarted holds the coroutine until the fragment's lifecycle reaches
                // STARTED and pauses it whenever the lifecycle drops below that state.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ShowSettingsCoroutine(fragment, binding, null));
                return;
            }
            case 1: {
                PlayerControlFragment fragment2 = this.fragment;
                PlayerControlsBinding binding2 = this.binding;
                int seekNone2 = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(binding2, "$this_with");
                // Height of the channel list minus the part of the scroll area not covered by the overlay
                int measuredHeight = binding2.recommendationsRv.getMeasuredHeight();
                // Example: a list of 1200 px, a scroll view of 800 and an overlay of 300 give 1200
                // minus 500, so 700. Before a measure pass all three heights read 0, and so does
                // the result.
                int measuredHeight2 = measuredHeight - (binding2.recommendationsScrollView.getMeasuredHeight() - binding2.overlayView.getMeasuredHeight());
                fragment2.lastScrollY = measuredHeight2;
                return;
            }
            default: {
                PlayerControlsBinding binding3 = this.binding;
                PlayerControlFragment fragment3 = this.fragment;
                int seekNone3 = PlayerControlFragment.SEEK_NONE;
                Intrinsics.checkNotNullParameter(binding3, "$this_with");
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // The direction passed to fullScroll is the fragment's retryCount as it is when
                // the runnable runs, not when it was built.
                binding3.recommendationsScrollView.fullScroll(fragment3.retryCount);
                return;
            }
        }
    }

    /**
     * Any kind other than 0 or 1 behaves as the scroll step.
     */
    public LayoutRunnable(PlayerControlFragment fragment2, PlayerControlsBinding binding2, int i) {
        this.kind = i;
        this.fragment = fragment2;
        this.binding = binding2;
    }

    public LayoutRunnable(PlayerControlsBinding playerControlsBinding, PlayerControlFragment playerControlFragment) {
        this.kind = 2;
        this.binding = playerControlsBinding;
        this.fragment = playerControlFragment;
    }
}
