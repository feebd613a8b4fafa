/*
 * Restarts an episode from the series details screen: it first asks the video details view model
 * to reset the episode's progress, then opens the player for the same id.
 */
package app.ui;

import app.viewmodel.coroutines.VideoDetailsViewModel;

import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/** Resets the episode's progress and opens the player for it. */
public final class EpisodeRestartAction extends kotlin.jvm.internal.Lambda implements app.function.Function0 {
    public final SeriesDetailsFragment fragment;
    public final Episode episode;

    @Override
    public Object invoke() {
        VideoDetailsViewModel vm = fragment.getViewModelCompat();
        // With a null episode both calls receive a null id instead of failing here.
        vm.resetVideoProgress(episode != null ? Integer.valueOf(episode.getId()) : null);
        
        // Start playback immediately after reset
        fragment.launchPlayer("Episode", episode != null ? Integer.valueOf(episode.getId()) : null);
        return kotlin.Unit.INSTANCE;
    }

    public EpisodeRestartAction(SeriesDetailsFragment fragment, Episode episode) {
        super(0);
        this.fragment = fragment;
        this.episode = episode;
    }
}
