package app.player.core;

import models.BaseTrack;
import tracks.Track;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FormatSelector {
	public static <T extends Track> T selectBest(List<Matcher2<T>> matchers, List<T> tracks, T defaultTrack) {
		if (tracks.size() == 0) {
			return null;
		} else {
			List<T> tmp = new LinkedList(tracks);
			T best = tracks.get(0);
			Iterator matcherIterator = matchers.iterator();

			while (matcherIterator.hasNext()) {
				Matcher2<? super T> matcher = (Matcher2) matcherIterator.next();
				Object value = matcher.getKey(defaultTrack);
				if (value != null) {
					List<T> stored = new LinkedList(tmp);
					Iterator trackIterator = tmp.iterator();

					while (trackIterator.hasNext()) {
						T track = (T) trackIterator.next();
						if (!value.equals(matcher.getKey(track))) {
							trackIterator.remove();
						}
					}

					if (tmp.size() >= 1) {
						best = tmp.get(0);
					} else {
						if (matcher.isRequired()) {
							return null;
						}

						tmp = stored;
					}
				}
			}

			return best;
		}
	}

	public interface Matcher2<T extends Track> extends Matcher {
		Object getKey(T track);

		boolean isRequired();
	}

	/**
	 * selectBest on the player's track model (models.*), by the same rules: each matcher in turn
	 * keeps the tracks whose key equals the default track's (a null key skips the matcher); when
	 * none is left, a required matcher gives null and any other is undone.
	 */
	public static <T extends BaseTrack> T selectBest(List<Matcher> matchers, List<T> tracks, T defaultTrack) {
		if (tracks.size() == 0) {
			return null;
		}
		List<T> tmp = new LinkedList<>(tracks);
		T best = tracks.get(0);
		for (Matcher matcher : matchers) {
			Object value = matcher.getKey(defaultTrack);
			if (value == null) {
				continue;
			}
			List<T> stored = new LinkedList<>(tmp);
			tmp.removeIf(track -> !value.equals(matcher.getKey(track)));
			if (tmp.size() >= 1) {
				best = tmp.get(0);
			} else {
				if (matcher.isRequired()) {
					return null;
				}
				tmp = stored;
			}
		}
		return best;
	}

	/**
	 * A matcher on the player's track model: the key of a track, and whether the search ends when
	 * no track shares the default track's key.
	 */
	public interface Matcher {
		Object getKey(BaseTrack track);

		boolean isRequired();
	}
}
