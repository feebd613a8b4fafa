package app.ui;

import kotlin.Unit;
import app.function.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Dialog option that watches the given season from its start: the player starts with the
 * season's lowest-numbered episode.
 */
public final class SeasonRestartAction extends Lambda implements Function0 {
    public final SeriesDetailsFragment fragment;
    public final Season season;

    public SeasonRestartAction(SeriesDetailsFragment fragment, Season season) {
        super(0);
        this.fragment = fragment;
        this.season = season;
    }

    @Override
    public Object invoke() {
        return new SeriesFirstEpisodeAction(this.fragment, this.season).invoke();
    }
}
