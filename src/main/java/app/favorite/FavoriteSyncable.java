package app.favorite;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.content.TvChannel;

public interface FavoriteSyncable {

    Object syncFavorites(int favChannelListId, boolean fromCache, List<String> includes, Continuation<? super List<TvChannel>> continuation);

    public static final class Defaults {
        // Each set bit of mask replaces the matching argument with its default value.
        public static Object syncFavorites$default(FavoriteSyncable favoriteSyncable, int favChannelListId, boolean fromCache, List includes, Continuation continuation, int mask, Object marker) {
            int actualFavChannelListId;
            boolean actualFromCache;
            List actualIncludes;
            // Bit 1 defaults the id to -1, bit 2 defaults fromCache to true, and bit 4 defaults the includes
            // to EmptyList.INSTANCE. For example, mask = 5 keeps only fromCache.
            if ((mask & 1) != 0) {
                actualFavChannelListId = -1;
            } else {
                actualFavChannelListId = favChannelListId;
            }
            if ((mask & 2) != 0) {
                actualFromCache = true;
            } else {
                actualFromCache = fromCache;
            }
            if ((mask & 4) != 0) {
                actualIncludes = EmptyList.INSTANCE;
            } else {
                actualIncludes = includes;
            }
            // The cast throws unless the instance is a GetFavoriteChannelListChannelsUseCase.
            return ((GetFavoriteChannelListChannelsUseCase) favoriteSyncable).syncFavorites(actualFavChannelListId, actualFromCache, actualIncludes, continuation);
        }
    }
}
