/*
 * Retrofit declarations for favorite TV-channel lists. Each method suspends through its trailing
 * Continuation, and each {id} path takes the list's int id. Lists are created, fetched and updated
 * as FavoriteTvChannelList bodies, while their channel contents are read and replaced separately
 * through the contents endpoints.
 */
package app.api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.FavoriteListContent;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.content.TvChannel;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FavoritesApi {
    @POST("/api/v1/favorites?include=image")
    Object addFavorite(@retrofit2.http.Body FavoriteTvChannelList favoriteTvChannelList, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);

    @retrofit2.http.DELETE("/api/v1/favorites/{id}")
    Object removeFavorite(@Path("id") int id, kotlin.coroutines.Continuation<? super Response<Object>> continuation);

    @retrofit2.http.GET("/api/v1/favorites/{id}/contents?include=onAir")
    Object getFavoriteContents(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @retrofit2.http.GET("/api/v1/favorites/{id}?include=image")
    Object getFavorite(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);

    /**
     * The PUT sends the whole list of FavoriteListContent entries, and the call resolves to the
     * resulting channels.
     */
    @PUT("/api/v1/favorites/{id}/contents")
    Object updateFavoriteContents(@Path("id") int id, @retrofit2.http.Body List<FavoriteListContent> list, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @retrofit2.http.GET("/api/v1/favorites?include=image")
    Object getFavorites(kotlin.coroutines.Continuation<? super ApiData<List<FavoriteTvChannelList>>> continuation);

    @PUT("/api/v1/favorites/{id}")
    Object updateFavorite(@Path("id") int id, @retrofit2.http.Body FavoriteTvChannelList favoriteTvChannelList, kotlin.coroutines.Continuation<? super ApiData<FavoriteTvChannelList>> continuation);
}
