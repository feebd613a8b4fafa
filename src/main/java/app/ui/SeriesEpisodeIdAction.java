/*
 * Acts as a click action that opens the player for one episode of a series. invoke calls
 * launchPlayer on the details fragment with the type "Episode" and the episode's id.
 */
package app.ui;

import kotlin.Unit;
import app.function.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesEpisodeIdAction extends Lambda implements Function0 {
    public final /* synthetic */ SeriesDetailsFragment fragment;
    public final /* synthetic */ Episode episode;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        BaseContentDetailsFragment baseContentDetailsFragment = this.fragment;
        Episode episode = this.episode;
        // A null episode sends a null id, so launchPlayer is called either way, with no id in that
        // case.
        baseContentDetailsFragment.launchPlayer("Episode", episode == null ? null : Integer.valueOf(episode.getId()));
        return Unit.INSTANCE;
    }

    public SeriesEpisodeIdAction(SeriesDetailsFragment seriesDetailsFragment, Episode episode) {
        super(0);
        this.fragment = seriesDetailsFragment;
        this.episode = episode;
    }
}
