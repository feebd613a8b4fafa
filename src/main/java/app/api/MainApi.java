/*
 * Retrofit declarations for data that is not tied to a profile: access rights, configuration,
 * interests, sections, categories, TV packs, channels, acceptances, pages, version checks and
 * on-air programme lookups. All methods suspend, and most resolve to an ApiData wrapper. The
 * exceptions are getSettings, which resolves to Settings directly, and getLanguages and getPage,
 * which resolve to CallResult. Retrofit can only produce CallResult through a call adapter
 * registered for that type.
 */
package app.api;

import java.util.List;

import app.call.CallResult;

import lv.lmt.straume.common.api.model.Acceptance;
import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;
import lv.lmt.straume.common.api.model.Category;
import lv.lmt.straume.common.api.model.Interest;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.TvPack;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainApi {
    @retrofit2.http.GET("/api/v1/access-rights")
    Object getAccessRights(kotlin.coroutines.Continuation<? super ApiData<AccessRights>> continuation);

    /**
     * The page size is fixed at 200 in the URL and no page parameter is sent, so only the first
     * 200 configuration entries come back.
     */
    @retrofit2.http.GET("/api/v1/configs?perPage=200")
    Object getSettings(kotlin.coroutines.Continuation<? super Settings> continuation);

    /**
     * Pinned to page 1 with 100 per page, so interests past the hundredth are never fetched by
     * this call.
     */
    @retrofit2.http.GET("/api/v1/interests?page=1&perPage=100&include=images")
    Object getInterests(kotlin.coroutines.Continuation<? super ApiData<List<Interest>>> continuation);

    @retrofit2.http.GET("/api/v1/calendar-contents/{calendarId}")
    Object getCalendarContents(@Path("calendarId") int calendarId, @Query("date") String date, kotlin.coroutines.Continuation<? super ApiData<List<Content>>> continuation);

    @retrofit2.http.GET("/api/v1/sections/{id}/contents?include=category")
    Object getSectionContents(@Path("id") int id, @Query("q") String query, @Query("page") int page, kotlin.coroutines.Continuation<? super ApiData<List<Content>>> continuation);

    @retrofit2.http.GET("/api/v1/languages")
    Object getLanguages(kotlin.coroutines.Continuation<? super CallResult<ApiData<List<Language>>>> continuation);

    @retrofit2.http.GET("/api/v1/categories")
    Object getCategories(@Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<Category>>> continuation);

    @retrofit2.http.GET("/api/v1/tv-packs?include=page,images")
    Object getTvPacks(kotlin.coroutines.Continuation<? super ApiData<List<TvPack>>> continuation);

    @retrofit2.http.GET("/api/v1/acceptances?include=page,page.sections")
    Object getAcceptances(kotlin.coroutines.Continuation<? super ApiData<List<Acceptance>>> continuation);

    @retrofit2.http.GET("/api/v1/tv-channels/{id}")
    Object getTvChannel(@Path("id") int id, @Query("include") String include, kotlin.coroutines.Continuation<? super ApiData<TvChannel>> continuation);

    /**
     * all=true is fixed in the URL next to the caller's page and perPage; include is forwarded as
     * given, and a null include is dropped.
     */
    @retrofit2.http.GET("/api/v1/tv-channels?all=true")
    Object getTvChannels(@Query("page") int page, @Query("perPage") int perPage, @Query("include") String include, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @retrofit2.http.GET("/api/v1/version/check-update")
    Object checkUpdate(@Query("buildNumber") int buildNumber, kotlin.coroutines.Continuation<? super ApiData<ApplicationVersionStatus>> continuation);

    @retrofit2.http.GET("/api/v1/pages/{page}")
    Object getPage(@Path("page") String page, @Query("include") String include, kotlin.coroutines.Continuation<? super CallResult<ApiData<Page>>> continuation);

    /**
     * Only perPage varies, and no page parameter is sent, so one call yields at most perPage
     * on-air items with images and channel embedded.
     */
    @retrofit2.http.GET("/api/v1/tv-channels/on-air?include=images,channel")
    Object getOnAirEpgs(@Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgItem>>> continuation);

    @retrofit2.http.GET("/api/v1/tv-channels/{id}/on-air?include=channel")
    Object getOnAirEpg(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<EpgItem>> continuation);
}
