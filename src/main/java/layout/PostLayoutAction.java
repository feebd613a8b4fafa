package layout;

import app.databinding.VideoDetailsBinding;

import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Restores the series details header's scroll progress once the views have been laid out.
 */
public final class PostLayoutAction implements Runnable {
    public final VideoDetailsBinding binding;
    public final SeriesDetailsFragment fragment;

    public PostLayoutAction(VideoDetailsBinding binding, SeriesDetailsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.binding.motionLayout.setProgress(this.fragment.getPromotionReferrer().getScrollFraction());
    }
}
