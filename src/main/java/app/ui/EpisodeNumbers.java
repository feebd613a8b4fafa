package app.ui;

import lv.lmt.straume.common.api.model.content.Episode;

public final class EpisodeNumbers {
    /**
     * Plain decimal text of the number. For example, 7 becomes "7".
     */
    public static String formatEpisodeNumber(Episode episode) {
        return Integer.valueOf(episode.getNumber()).toString();
    }

    /** The episode's number as text, for the "E" part of a season and episode label. */
    public static String formatSeasonNumberText(Episode episode) {
        return formatEpisodeNumber(episode);
    }
}
