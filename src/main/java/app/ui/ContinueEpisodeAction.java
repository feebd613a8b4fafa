package app.ui;

import kotlin.Unit;
import app.function.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Dialog option that continues the given episode: the player starts with the episode's id, or a
 * null id when there is no episode.
 */
public final class ContinueEpisodeAction extends Lambda implements Function0 {
    public final SeriesDetailsFragment fragment;
    public final Episode episode;

    public ContinueEpisodeAction(SeriesDetailsFragment fragment, Episode episode) {
        super(0);
        this.fragment = fragment;
        this.episode = episode;
    }

    @Override
    public Object invoke() {
        this.fragment.launchPlayer("Episode", this.episode == null ? null : Integer.valueOf(this.episode.getId()));
        return Unit.INSTANCE;
    }
}
