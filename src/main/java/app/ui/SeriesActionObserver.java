/*
 * Turns one-shot action events from the series details screen into playback or a two-choice
 * dialog. The event's String payload is taken once through getContentIfNotHandled and dispatched
 * on "Season", "Series" or "Episode"; any other value does nothing. Each handler reads the
 * fragment's view model as it is at that moment (video details, the loaded series, the current and
 * selected content, and watch seconds). It builds button labels from season and episode numbers,
 * then either calls the fragment's player methods directly or shows a TwoOptionDialogFragment
 * whose two actions carry the chosen episode or season.
 */
package app.ui;

import java.util.Iterator;
import java.util.Objects;

import androidx.lifecycle.Observer;

import event.Event;
import app.text.StringBuilders;
import format.ClampUtils;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.common.model.WatchedSecondsKt;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel;

public final class SeriesActionObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public SeriesActionObserver(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null event, or one whose content comes back null from getContentIfNotHandled, ends
        // handling without any effect.
        Event event = (Event) obj;
        if (event == null) {
            return;
        }
        Object content = event.getContentIfNotHandled();
        if (content == null) {
            return;
        }
        String str = (String) content;
        // A string switch: the case constants are the hash codes of the three action names, and
        // the equals check in each case rejects other strings that share a hash.
        switch (str.hashCode()) {
            case -1822468349:
                if (str.equals("Season")) {
                    SeriesDetailsFragment seriesDetailsFragment = this.fragment;
                    // Both reads take the same videoDetails value; the first supplies the dialog
                    // title and the second the watched flag.
                    VideoDetailsUiModel videoDetailsUiModel = seriesDetailsFragment.getViewModel().videoDetails.getValue();
                    VideoDetailsUiModel watchedDetails = seriesDetailsFragment.getViewModel().videoDetails.getValue();
                    // Missing video details count as not watched, which sends control to the
                    // branch that offers the series start rather than continuing.
                    boolean isWatched = watchedDetails != null && watchedDetails.isWatched();
                    Series series = seriesDetailsFragment.getViewModel().seriesLiveData.getValue();
                    // First episode of the lowest-numbered season of the series
                    Episode firstEpisode = null;
                    if (series != null) {
                        Iterable seasons = series.getSeasons();
                        if (seasons != null) {
                            Iterator seasonIterator = seasons.iterator();
                            Object lowestSeason;
                            // If the series, its seasons or the chosen season's episodes are null
                            // or empty, firstEpisode stays null.
                            if (!seasonIterator.hasNext()) {
                                lowestSeason = null;
                            } else {
                                lowestSeason = seasonIterator.next();
                                // Minimum search by season number: only a strictly smaller number
                                // replaces the current pick, so ties keep the earlier season. For
                                // seasons numbered 3, 1, 2, the pick goes from 3 to 1 and stays
                                // there.
                                if (seasonIterator.hasNext()) {
                                    int number = ((Season) lowestSeason).getNumber();
                                    do {
                                        Object next = seasonIterator.next();
                                        int nextNumber = ((Season) next).getNumber();
                                        if (number > nextNumber) {
                                            lowestSeason = next;
                                            number = nextNumber;
                                        }
                                    } while (seasonIterator.hasNext());
                                }
                            }
                            Season firstSeason = (Season) lowestSeason;
                            if (firstSeason != null) {
                                Iterable episodes = firstSeason.getEpisodes();
                                if (episodes != null) {
                                    Iterator episodeIterator = episodes.iterator();
                                    Object lowestEpisode;
                                    // The same minimum search, applied to the episodes of that
                                    // lowest season, gives the series' first episode.
                                    if (!episodeIterator.hasNext()) {
                                        lowestEpisode = null;
                                    } else {
                                        lowestEpisode = episodeIterator.next();
                                        if (episodeIterator.hasNext()) {
                                            int number = ((Episode) lowestEpisode).getNumber();
                                            do {
                                                Object next = episodeIterator.next();
                                                int nextNumber = ((Episode) next).getNumber();
                                                if (number > nextNumber) {
                                                    lowestEpisode = next;
                                                    number = nextNumber;
                                                }
                                            } while (episodeIterator.hasNext());
                                        }
                                    }
                                    firstEpisode = (Episode) lowestEpisode;
                                }
                            }
                        }
                    }
                    Object contentValue = seriesDetailsFragment.getViewModel().content.getValue();
                    // Content that is not a Season, and selected content that is not an Episode,
                    // are treated as null, which the comparisons below then see as missing.
                    Season season = contentValue instanceof Season ? (Season) contentValue : null;
                    Object selectedValue = seriesDetailsFragment.getViewModel().selectedContent.getValue();
                    Episode selectedEpisode = selectedValue instanceof Episode ? (Episode) selectedValue : null;
                    if (isWatched) {
                        // When the content is watched and the selected episode's season number
                        // equals the shown season's number, the selected episode plays straight
                        // away with no dialog. Two nulls also compare equal, so with neither a
                        // Season nor a selected Episode this path runs with a null id.
                        if (Objects.equals(season == null ? null : Integer.valueOf(season.getNumber()),
                                selectedEpisode == null ? null : selectedEpisode.getSeasonNumber())) {
                            seriesDetailsFragment.launchPlayer("Episode",
                                    selectedEpisode != null ? Integer.valueOf(selectedEpisode.getId()) : null);
                            return;
                        }
                        // Otherwise the dialog's first button continues the selected episode and
                        // its second restarts the shown season from its first episode.
                        ContentWatchSeconds watchSeconds = seriesDetailsFragment.getViewModel().contentWatchSeconds;
                        StringBuilder sb = new StringBuilder();
                        LabelBuilder.appendLabel(seriesDetailsFragment, R.string.label_continue, sb, ' ');
                        String seasonLabel;
                        if (selectedEpisode == null) {
                            seasonLabel = null;
                        } else {
                            // The season number comes from the view model, looked up by the
                            // episode's season content id rather than from the episode's own
                            // fields; a null from normalize drops the S part.
                            String num = Integer.valueOf(seriesDetailsFragment.getViewModel()
                                    .getSeasonNumber(selectedEpisode.getSeasonContentId())).toString();
                            String normalized = num == null ? null : ClampUtils.normalize(num);
                            seasonLabel = normalized != null ? "S" + normalized : null;
                        }
                        sb.append(seasonLabel);
                        String episodeLabel;
                        String episodeNumber;
                        String normalizedEpisode;
                        if (selectedEpisode != null
                                && (episodeNumber = EpisodeNumbers.formatSeasonNumberText(selectedEpisode)) != null
                                && (normalizedEpisode = ClampUtils.normalize(episodeNumber)) != null) {
                            episodeLabel = "E" + normalizedEpisode;
                        } else {
                            episodeLabel = null;
                        }
                        String continueLabel = sb.append(episodeLabel).toString();
                        // Worked case: if the season lookup gives 2 and the episode number text
                        // normalizes to 5, the text is the continue label as built by appendLabel,
                        // then S2E5. When the view model has watch seconds, " (" plus the
                        // timestamp and ")" follow; otherwise nothing more is added.
                        String firstText = watchSeconds != null
                                ? StringBuilders.of(continueLabel, " (").append(WatchedSecondsKt.toTimestamp(watchSeconds))
                                        .append(')').toString()
                                : continueLabel;
                        StringBuilder sb2 = new StringBuilder();
                        // The second text restarts the shown season, so its S number comes from
                        // the Season itself rather than from a view model lookup.
                        LabelBuilder.appendLabel(seriesDetailsFragment, R.string.label_watch_from_the_beginning, sb2, ' ');
                        String seasonStartLabel;
                        String seasonNumber;
                        String normalizedSeason;
                        if (season != null && (seasonNumber = Integer.valueOf(season.getNumber()).toString()) != null
                                && (normalizedSeason = ClampUtils.normalize(seasonNumber)) != null) {
                            seasonStartLabel = "S" + normalizedSeason;
                        } else {
                            seasonStartLabel = null;
                        }
                        sb2.append(seasonStartLabel);
                        // Label of the lowest-numbered episode of the selected season
                        String episodeStartLabel = null;
                        if (season != null) {
                            Iterable episodes = season.getEpisodes();
                            if (episodes != null) {
                                Iterator it = episodes.iterator();
                                Object next;
                                if (!it.hasNext()) {
                                    next = null;
                                } else {
                                    next = it.next();
                                    if (it.hasNext()) {
                                        int number = ((Episode) next).getNumber();
                                        do {
                                            Object candidate = it.next();
                                            int candidateNumber = ((Episode) candidate).getNumber();
                                            if (number > candidateNumber) {
                                                next = candidate;
                                                number = candidateNumber;
                                            }
                                        } while (it.hasNext());
                                    }
                                }
                                Episode seasonFirstEpisode = (Episode) next;
                                String firstNumber;
                                String normalizedFirst;
                                // An empty episode list, or a null formatting result, leaves the E
                                // part null.
                                if (seasonFirstEpisode != null
                                        && (firstNumber = EpisodeNumbers.formatSeasonNumberText(seasonFirstEpisode)) != null
                                        && (normalizedFirst = ClampUtils.normalize(firstNumber)) != null) {
                                    episodeStartLabel = "E" + normalizedFirst;
                                }
                            }
                        }
                        String secondText = sb2.append(episodeStartLabel).toString();
                        TwoOptionDialogFragment.Companion companion = TwoOptionDialogFragment.INSTANCE;
                        String title;
                        // A missing details model or title gives an empty title; the description
                        // argument is always empty here.
                        if (videoDetailsUiModel == null || (title = videoDetailsUiModel.getTitle()) == null) {
                            title = "";
                        }
                        // Mask 192 sets bits 64 and 128, so newInstance ignores the two 0
                        // background ids and both buttons get the default background. The actions
                        // receive the selected episode and the shown season respectively.
                        TwoOptionDialogFragment.Companion.newInstance(companion, title, "", firstText, secondText,
                                new ContinueEpisodeAction(seriesDetailsFragment, selectedEpisode),
                                new SeasonRestartAction(seriesDetailsFragment, season), 0, 0, 192)
                                .show(seriesDetailsFragment.getChildFragmentManager(), null);
                        return;
                    }
                    // When not watched, content plays right away with no dialog if the series'
                    // first episode belongs to the shown season, that is, its season content id
                    // equals the season's id. Both being null, for example with no series loaded
                    // and no Season content, also counts as a match.
                    if (Objects.equals(firstEpisode == null ? null : Integer.valueOf(firstEpisode.getSeasonContentId()),
                            season == null ? null : Integer.valueOf(season.getId()))) {
                        BaseContentDetailsFragment.playContent$default(seriesDetailsFragment, "Episode", null, 2, null);
                        return;
                    }
                    // Otherwise the first button offers the series from its first episode and the
                    // second offers the shown season from its first episode.
                    String G = seriesDetailsFragment.getString(R.string.label_watch_series_from_the_beginning);
                    StringBuilder sb = new StringBuilder();
                    LabelBuilder.appendLabel(seriesDetailsFragment, R.string.label_watch, sb, ' ');
                    String seasonLabel;
                    String seasonNumber;
                    String normalizedSeason;
                    // These are the same S and E labels as the restart text in the watched branch,
                    // here prefixed by the watch label.
                    if (season != null && (seasonNumber = Integer.valueOf(season.getNumber()).toString()) != null
                            && (normalizedSeason = ClampUtils.normalize(seasonNumber)) != null) {
                        seasonLabel = "S" + normalizedSeason;
                    } else {
                        seasonLabel = null;
                    }
                    sb.append(seasonLabel);
                    // Label of the lowest-numbered episode of the selected season
                    String episodeLabel = null;
                    if (season != null) {
                        Iterable episodes = season.getEpisodes();
                        if (episodes != null) {
                            Iterator it = episodes.iterator();
                            Object next;
                            if (!it.hasNext()) {
                                next = null;
                            } else {
                                next = it.next();
                                if (it.hasNext()) {
                                    int number = ((Episode) next).getNumber();
                                    do {
                                        Object candidate = it.next();
                                        int candidateNumber = ((Episode) candidate).getNumber();
                                        if (number > candidateNumber) {
                                            next = candidate;
                                            number = candidateNumber;
                                        }
                                    } while (it.hasNext());
                                }
                            }
                            Episode seasonFirstEpisode = (Episode) next;
                            String firstNumber;
                            String normalizedFirst;
                            if (seasonFirstEpisode != null
                                    && (firstNumber = EpisodeNumbers.formatSeasonNumberText(seasonFirstEpisode)) != null
                                    && (normalizedFirst = ClampUtils.normalize(firstNumber)) != null) {
                                episodeLabel = "E" + normalizedFirst;
                            }
                        }
                    }
                    // With the season numbered 1 and its lowest episode normalizing to 1, the
                    // second text is the watch label followed by S1E1.
                    String sb2 = sb.append(episodeLabel).toString();
                    TwoOptionDialogFragment.Companion companion = TwoOptionDialogFragment.INSTANCE;
                    String title;
                    if (videoDetailsUiModel == null || (title = videoDetailsUiModel.getTitle()) == null) {
                        title = "";
                    }
                    // Again mask 192, so both buttons use the default background; the first action
                    // gets the series' first episode and the second gets the shown season.
                    TwoOptionDialogFragment.Companion.newInstance(companion, title, "", G, sb2,
                            new SeriesEpisodeIdAction(seriesDetailsFragment, firstEpisode),
                            new SeriesFirstEpisodeAction(seriesDetailsFragment, season), 0, 0, 192)
                            .show(seriesDetailsFragment.getChildFragmentManager(), null);
                    return;
                }
                return;
            case -1821971817:
                if (str.equals("Series")) {
                    SeriesDetailsFragment seriesDetailsFragment2 = this.fragment;
                    // Plays the selected content whatever its type, passing its id, or null when
                    // nothing is selected.
                    Content selected = seriesDetailsFragment2.getViewModel().selectedContent.getValue();
                    seriesDetailsFragment2.launchPlayer("Episode", selected != null ? Integer.valueOf(selected.getId()) : null);
                    return;
                }
                return;
            case 120215003:
                if (str.equals("Episode")) {
                    // Sets the selected episode, continued or watched from the start, against a
                    // restart of the episode shown as content; the first button's text depends on
                    // whether the watch progress counts as playable.
                    SeriesDetailsFragment seriesDetailsFragment3 = this.fragment;
                    VideoDetailsUiModel videoDetailsUiModel3 = seriesDetailsFragment3.getViewModel().videoDetails.getValue();
                    Object contentValue = seriesDetailsFragment3.getViewModel().content.getValue();
                    // Each value is kept only if it is an Episode; otherwise it is null.
                    Episode episode = contentValue instanceof Episode ? (Episode) contentValue : null;
                    Object selectedValue = seriesDetailsFragment3.getViewModel().selectedContent.getValue();
                    Episode selectedEpisode = selectedValue instanceof Episode ? (Episode) selectedValue : null;
                    ContentWatchSeconds watchSeconds = seriesDetailsFragment3.getViewModel().contentWatchSeconds;
                    boolean shouldContinue = false;
                    // Without watch seconds, shouldContinue stays false and the first button reads
                    // as watching from the beginning.
                    if (watchSeconds != null) {
                        SeriesDetailsViewModel viewModel = seriesDetailsFragment3.getViewModel();
                        shouldContinue = viewModel.watchProgress.isPlayable(watchSeconds.getSeconds(),
                                watchSeconds.getTotalSeconds());
                    }
                    StringBuilder sb3 = new StringBuilder();
                    String episodeAbbreviation;
                    // The abbreviation uses the season number looked up from the episode's season
                    // content id; a missing episode or a null abbreviation becomes an empty
                    // string.
                    if (selectedEpisode != null) {
                        int seasonContentId = selectedEpisode.getSeasonContentId();
                        episodeAbbreviation = selectedEpisode.getEpisodeAbbreviation(
                                seriesDetailsFragment3.getViewModel().getSeasonNumber(seasonContentId));
                        if (episodeAbbreviation == null) {
                            episodeAbbreviation = "";
                        }
                    } else {
                        episodeAbbreviation = "";
                    }
                    if (shouldContinue) {
                        // Here the label and its space are appended directly with getString rather
                        // than through appendLabel.
                        sb3.append(seriesDetailsFragment3.getString(R.string.label_continue) + " ");
                        sb3.append(episodeAbbreviation);
                        String timestamp;
                        // A missing timestamp still leaves the trailing space, giving the continue
                        // label, a space, the abbreviation, then a space and an empty timestamp.
                        if (watchSeconds == null || (timestamp = WatchedSecondsKt.toTimestamp(watchSeconds)) == null) {
                            timestamp = "";
                        }
                        sb3.append(" " + timestamp);
                    } else {
                        sb3.append(seriesDetailsFragment3.getString(R.string.label_watch_from_the_beginning) + " ");
                        sb3.append(episodeAbbreviation);
                    }
                    String sb4 = sb3.toString();
                    // The second text and action use content, the episode being shown, while the
                    // first use selectedContent, so the two buttons can point at different
                    // episodes.
                    StringBuilder restartBuilder = new StringBuilder();
                    LabelBuilder.appendLabel(seriesDetailsFragment3, R.string.label_watch_from_the_beginning, restartBuilder, ' ');
                    String seasonLabel;
                    if (episode == null) {
                        seasonLabel = null;
                    } else {
                        String num3 = Integer.valueOf(seriesDetailsFragment3.getViewModel()
                                .getSeasonNumber(episode.getSeasonContentId())).toString();
                        String normalized = num3 == null ? null : ClampUtils.normalize(num3);
                        seasonLabel = normalized != null ? "S" + normalized : null;
                    }
                    restartBuilder.append(seasonLabel);
                    String episodeLabel;
                    String episodeNumber;
                    String normalizedEpisode;
                    if (episode != null && (episodeNumber = EpisodeNumbers.formatSeasonNumberText(episode)) != null
                            && (normalizedEpisode = ClampUtils.normalize(episodeNumber)) != null) {
                        episodeLabel = "E" + normalizedEpisode;
                    } else {
                        episodeLabel = null;
                    }
                    // With the episode's season lookup giving 3 and its number normalizing to 4,
                    // this reads as the restart label followed by S3E4.
                    String sb5 = restartBuilder.append(episodeLabel).toString();
                    TwoOptionDialogFragment.Companion companion3 = TwoOptionDialogFragment.INSTANCE;
                    String title;
                    if (videoDetailsUiModel3 == null || (title = videoDetailsUiModel3.getTitle()) == null) {
                        title = "";
                    }
                    // Mask 192 again gives both buttons the default background.
                    TwoOptionDialogFragment.Companion.newInstance(companion3, title, "", sb4, sb5,
                            new EpisodeClickAction(seriesDetailsFragment3, selectedEpisode),
                            new EpisodeRestartAction(seriesDetailsFragment3, episode), 0, 0, 192)
                            .show(seriesDetailsFragment3.getChildFragmentManager(), null);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
