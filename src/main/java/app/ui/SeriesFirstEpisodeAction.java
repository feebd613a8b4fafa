/*
 * Opens the player on a season's lowest-numbered episode. invoke scans the season's episodes once,
 * keeps the one with the smallest number, and passes its id to launchPlayer with the type
 * "Episode". A null season, a null episode list or an empty list gives a null id, and launchPlayer
 * is still called.
 */
package app.ui;

import java.util.Iterator;

import kotlin.Unit;
import app.function.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesFirstEpisodeAction extends Lambda implements Function0 {
    public final /* synthetic */ SeriesDetailsFragment fragment;
    public final /* synthetic */ Season season;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Integer num = null;
        BaseContentDetailsFragment seriesDetailsFragment = this.fragment;
        Season season = this.season;
        if (season != null) {
            Iterable episodes = season.getEpisodes();
            if (episodes != null) {
                Iterator iterator = episodes.iterator();
                Object episode = null;
                if (iterator.hasNext()) {
                    episode = iterator.next();
                    // A single episode is chosen without any comparison; the loop below runs only
                    // from the second element on.
                    if (iterator.hasNext()) {
                        // keep the episode with the lowest number
                        int i = ((Episode) episode).getNumber();
                        while (true) {
                            Object next = iterator.next();
                            int episodeNumber = ((Episode) next).getNumber();
                            // The strict comparison keeps the earliest of equal numbers. For
                            // example, numbers 3, 1, 1 pick the first episode numbered 1, and
                            // numbers 3, 1, 2 pick the 1.
                            if (i > episodeNumber) {
                                i = episodeNumber;
                                episode = next;
                            }
                            if (!iterator.hasNext()) {
                                break;
                            }
                        }
                    }
                }
                // Every element is cast to Episode, so a list holding any other type throws
                // ClassCastException.
                Content episode2 = (Episode) episode;
                if (episode2 != null) {
                    num = episode2.getId();
                }
            }
        }
        seriesDetailsFragment.launchPlayer("Episode", num);
        return Unit.INSTANCE;
    }

    public SeriesFirstEpisodeAction(SeriesDetailsFragment seriesDetailsFragment, Season season) {
        super(0);
        this.fragment = seriesDetailsFragment;
        this.season = season;
    }
}
