package app.player.core;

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

	public interface Matcher2<T extends Track> {
		Object getKey(T track);

		boolean isRequired();
	}
}
