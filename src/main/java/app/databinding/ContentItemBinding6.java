/*
 * Declares the abstract holder for a content list item, keeping its title, subtitle, poster, logo,
 * progress, duration and description views in final fields, plus a ContentUiModel that a concrete
 * binding applies through setContent. The constructor assigns the views by parameter position, so
 * a subclass must pass them in the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class ContentItemBinding6 extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final TextView titleTv;
    public final TextView subtitleTv;
    public final ImageView posterIv;
    public final ImageView logoIv;
    public final ProgressView progressView;
    public final TextView durationTv;
    public final TextView descriptionTv;
    /**
     * Mutable and initially null, whereas the view fields are fixed at construction.
     */
    public ContentUiModel contentModel;

    public ContentItemBinding6(Object bindingComponent, View localRoot, int localFieldCount, LinearLayout LyricItemType13Layout,
                                TextView TitleTv, TextView SubtitleTv, ImageView PosterIv, ImageView LogoIv,
                                ProgressView ProgressView, TextView DurationTv, TextView DescriptionTv) {
        super(bindingComponent, localRoot, localFieldCount);
        this.titleTv = TitleTv;
        this.subtitleTv = SubtitleTv;
        this.posterIv = PosterIv;
        this.logoIv = LogoIv;
        this.progressView = ProgressView;
        this.durationTv = DurationTv;
        this.descriptionTv = DescriptionTv;
    }

    public abstract void setContent(ContentUiModel Content);

}
