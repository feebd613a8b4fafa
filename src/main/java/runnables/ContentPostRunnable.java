package runnables;

import app.databinding.VideoDetailsBinding2;

import lv.lmt.straume.mobile.fragment.VodDetailsFragment;

/**
 * Posted from onViewCreated: once the rebuilt view is laid out, the motion layout is put back at
 * the progress the view model kept when the screen paused.
 */
public final class ContentPostRunnable implements Runnable {
    public final VideoDetailsBinding2 binding;
    public final VodDetailsFragment fragment;

    public ContentPostRunnable(VideoDetailsBinding2 binding, VodDetailsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.binding.playerMotionLayout.setProgress(this.fragment.getPromotionReferrer().motionProgress);
    }
}
