/*
 * Starts playback of one episode by calling launchPlayer on the series details fragment with the
 * type Episode and the episode's id.
 */
package app.ui;

import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/** Opens the player for the given episode. */
public final class EpisodeClickAction extends kotlin.jvm.internal.Lambda implements app.function.Function0 {
    public final SeriesDetailsFragment fragment;
    public final Episode episode;

    @Override
    public Object invoke() {
        SeriesDetailsFragment fragment = this.fragment;
        Episode episode = this.episode;
        // A null episode is not rejected; launchPlayer receives a null id.
        fragment.launchPlayer("Episode", episode != null ? Integer.valueOf(episode.getId()) : null);
        return kotlin.Unit.INSTANCE;
    }

    public EpisodeClickAction(SeriesDetailsFragment fragment, Episode episode) {
        super(0);
        this.fragment = fragment;
        this.episode = episode;
    }
}
