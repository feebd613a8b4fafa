package app.recording;

import app.favorite.FavoriteRepository;

import kotlin.coroutines.Continuation;

public interface ProgramRecordingApi extends recording.RecordingApi {

	final class DefaultImpls {
		// Bit 2 of the mask means the favorite flag was omitted and defaults to false.
		public static Object setFavorite$default(ProgramRecordingApi programRecordingApi, int id, boolean isFavorite, Continuation continuation, int mask, Object marker) {
			boolean favorite = (mask & 2) != 0 ? false : isFavorite;
			// Casts to FavoriteRepository; any other implementation throws ClassCastException.
			return ((FavoriteRepository) programRecordingApi).setFavorite(id, favorite, continuation);
		}
	}
}
