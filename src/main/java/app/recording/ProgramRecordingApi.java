package app.recording;

import app.favorite.FavoriteRepository;

import kotlin.coroutines.Continuation;

public interface ProgramRecordingApi extends recording.RecordingApi {

	final class DefaultImpls {
		// Bit 2 of the mask means the localOnly flag was omitted and defaults to false.
		public static Object setFavorite$default(ProgramRecordingApi programRecordingApi, int id, boolean localOnly, Continuation continuation, int mask, Object marker) {
			boolean actualLocalOnly = (mask & 2) != 0 ? false : localOnly;
			// Casts to FavoriteRepository; any other implementation throws ClassCastException.
			return ((FavoriteRepository) programRecordingApi).setFavorite(id, actualLocalOnly, continuation);
		}
	}
}
