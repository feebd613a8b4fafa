/*
 * Opens the player for a chosen episode. invoke hands the series details fragment's launchPlayer
 * the type "Episode" together with the episode's id, then returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesEpisodeSelectAction extends Lambda implements Function0 {
    public final /* synthetic */ SeriesDetailsFragment fragment;
    public final /* synthetic */ Episode episode;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        BaseContentDetailsFragment baseContentDetailsFragment = this.fragment;
        Episode episode = this.episode;
        // The id is boxed from getId, or is null when no episode was captured; launchPlayer is
        // called in both cases.
        baseContentDetailsFragment.launchPlayer("Episode", episode == null ? null : Integer.valueOf(episode.getId()));
        return Unit.INSTANCE;
    }

    public SeriesEpisodeSelectAction(SeriesDetailsFragment seriesDetailsFragment, Episode episode) {
        super(0);
        this.fragment = seriesDetailsFragment;
        this.episode = episode;
    }
}
