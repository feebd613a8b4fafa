package app.promotion;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lv.lmt.straume.common.api.model.section.Section;

/** Loads a section's image (or a promotion's) into its view with Glide. */
public final class SectionImageLoader {

    private SectionImageLoader() {
    }

    /** Without a URL the view's pending load is cancelled and it shows nothing. */
    public static void load(ImageView imageView, String url, Boolean autoPlay, Section.Layout sectionLayout,
            Boolean dominantColor) {
        if (url == null) {
            Glide.with(imageView).clear(imageView);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
