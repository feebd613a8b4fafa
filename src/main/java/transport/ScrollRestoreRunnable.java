package transport;

import app.databinding.VideoDetailsBinding6;

import lv.lmt.straume.mobile.fragment.MovieDetailsFragment;

/**
 * Posted from onViewCreated: once the rebuilt view is laid out, the motion layout is put back at
 * the scroll progress the view model kept when the screen stopped.
 */
public final class ScrollRestoreRunnable implements Runnable {
    public final VideoDetailsBinding6 binding;
    public final MovieDetailsFragment fragment;

    public ScrollRestoreRunnable(VideoDetailsBinding6 binding, MovieDetailsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.binding.playerMotionLayout.setProgress(this.fragment.getPromotionReferrer().scrollPosition);
    }
}
