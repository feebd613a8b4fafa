package app.favorite;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.content.TvChannel;

public interface FavoriteSyncable {

    Object syncFavorites(int favChannelListId, boolean fromCache, List<String> includes, Continuation<? super List<TvChannel>> continuation);

    public static final class Defaults {
        // Each set bit of i replaces the matching argument with its default value.
        public static Object syncFavorites$default(FavoriteSyncable favoriteSyncable, int favChannelListId, boolean z, List list, Continuation continuation, int i, Object obj) {
            int i2;
            boolean z2;
            List list2;
            // Bit 1 defaults the id to -1, bit 2 defaults z to true, and bit 4 defaults the list
            // to EmptyList.INSTANCE. For example, i = 5 keeps only z.
            if ((i & 1) != 0) {
                i2 = -1;
            } else {
                i2 = favChannelListId;
            }
            if ((i & 2) != 0) {
                z2 = true;
            } else {
                z2 = z;
            }
            if ((i & 4) != 0) {
                list2 = EmptyList.INSTANCE;
            } else {
                list2 = list;
            }
            // The cast throws unless the instance is a GetFavoriteChannelListChannelsUseCase.
            return ((GetFavoriteChannelListChannelsUseCase) favoriteSyncable).syncFavorites(i2, z2, list2, continuation);
        }
    }
}
