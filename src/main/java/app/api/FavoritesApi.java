package app.api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.FavoriteListContent;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.content.TvChannel;

import si.y_2;

import vi.o_2;
import vi.p_2;
import vi.s_2;

public interface FavoritesApi {
    /**
     * addFavorite and getFavorites share this path and its fixed include=image; only the
     * annotation tells them apart.
     */
    @o_2("/api/v1/favorites?include=image")
    Object addFavorite(@vi.a_2 FavoriteTvChannelList favoriteTvChannelList, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);

    @vi.b_2("/api/v1/favorites/{id}")
    Object removeFavorite(@s_2("id") int id, kotlin.coroutines.Continuation<? super y_2<Object>> continuation);

    @vi.f_2("/api/v1/favorites/{id}/contents?include=onAir")
    Object getFavoriteContents(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @vi.f_2("/api/v1/favorites/{id}?include=image")
    Object getFavorite(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);

    @p_2("/api/v1/favorites/{id}/contents")
    Object updateFavoriteContents(@s_2("id") int id, @vi.a_2 List<FavoriteListContent> list, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @vi.f_2("/api/v1/favorites?include=image")
    Object getFavorites(kotlin.coroutines.Continuation<? super ApiData<List<FavoriteTvChannelList>>> continuation);

    @p_2("/api/v1/favorites/{id}")
    Object updateFavorite(@s_2("id") int id, @vi.a_2 FavoriteTvChannelList favoriteTvChannelList, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);
}
