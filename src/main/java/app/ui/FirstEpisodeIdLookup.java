/*
 * A callback that finds the season's episode with the smallest number and asks the series fragment
 * to launch the player with type "Episode" and that episode's id. With no season, no episode list
 * or an empty list, launchPlayer is called with a null id.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class FirstEpisodeIdLookup extends Lambda implements Function0<Unit> {
    public final SeriesDetailsFragment fragment;

    public final Season season;

    public FirstEpisodeIdLookup(SeriesDetailsFragment fragment, Season season) {
        super(0);
        this.fragment = fragment;
        this.season = season;
    }

    @Override
    public Unit invoke() {
        SeriesDetailsFragment seriesDetailsFragment = this.fragment;
        Season season = this.season;
        Object obj = null;
        if (season != null) {
            List<Episode> episodes = season.getEpisodes();
            if (episodes != null) {
                // Picks the episode with the lowest number.
                Iterator it = episodes.iterator();
                // An empty list leaves obj null. Otherwise the first episode is the starting
                // candidate.
                if (!it.hasNext()) {
                    obj = null;
                } else {
                    obj = it.next();
                    if (it.hasNext()) {
                        int number = ((Episode) obj).getNumber();
                        do {
                            Object next = it.next();
                            int number2 = ((Episode) next).getNumber();
                            // The candidate is replaced only on a strictly smaller number, so ties
                            // keep the earlier episode. For numbers 3, 1, 1 the episode at index 1
                            // is chosen.
                            if (number > number2) {
                                obj = next;
                                number = number2;
                            }
                        } while (it.hasNext());
                    }
                }
                Episode episode = (Episode) obj;
                if (episode != null) {
                    // obj is reused here: it held the chosen Episode and now holds that episode's
                    // id, which is cast to Integer below.
                    obj = episode.getId();
                }
            }
        }
        seriesDetailsFragment.launchPlayer("Episode", (Integer) obj);
        return Unit.INSTANCE;
    }
}
