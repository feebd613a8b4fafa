package app.transport;

import app.databinding.PlaylistDetailsBinding;

import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;

/**
 * Posted from onViewCreated: once the rebuilt view is laid out, the motion layout is put back at
 * the progress the view model kept when the screen stopped.
 */
public final class ScrollRestoreAction implements Runnable {
    public final PlaylistDetailsBinding binding;
    public final PlaylistDetailsFragment fragment;

    public ScrollRestoreAction(PlaylistDetailsBinding binding, PlaylistDetailsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.binding.motionLayout.setProgress(this.fragment.getPromotionReferrer().scrollOffset);
    }
}
