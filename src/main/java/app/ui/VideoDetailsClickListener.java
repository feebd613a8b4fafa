/*
 * Click handler for a series details control that passes the model's type to checkAccessAndPlay on
 * the fragment. The model is fixed at construction, so the listener always uses the type it was
 * built with.
 */
package app.ui;

import android.view.View;

import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;

public final class VideoDetailsClickListener implements View.OnClickListener {
    public final SeriesDetailsFragment fragment;
    public final VideoDetailsUiModel model;

    public VideoDetailsClickListener(SeriesDetailsFragment seriesDetailsFragment, VideoDetailsUiModel videoDetailsUiModel) {
        this.fragment = seriesDetailsFragment;
        this.model = videoDetailsUiModel;
    }

    @Override
    public final void onClick(View view) {
        SeriesDetailsFragment seriesDetailsFragment = this.fragment;
        VideoDetailsUiModel videoDetailsUiModel = this.model;
        seriesDetailsFragment.checkAccessAndPlay(videoDetailsUiModel.getType());
    }
}
