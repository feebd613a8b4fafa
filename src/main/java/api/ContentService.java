/*
 * Declares the content HTTP API as a Retrofit interface of Kotlin suspend functions. Each method
 * takes a Continuation as its last argument and returns Object, so it can suspend while Retrofit
 * builds the request from the annotations. Paths sit under /api/v1, with {id} or {slug} filled
 * from @Path arguments and extra values sent as query parameters, form fields or a converted body.
 * Only getContent and lookupContent resume with their body wrapped in CallResult; every other
 * method resumes with the decoded type itself. No method depends on another, and no call order is
 * needed.
 */
package api;

import java.util.List;

import app.call.CallResult;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.ApiDataFilteredContent;
import lv.lmt.straume.common.api.model.LanguagePreferences;
import lv.lmt.straume.common.api.model.WatchedContentStats;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.ContentLookupResult;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.common.api.model.content.LiveDates;

public interface ContentService {

    // region Content

    @GET("/api/v1/contents/{id}")
    Object getContent(@Path("id") int id, @Query("include") String include,
            Continuation<? super CallResult<ApiData<Content>>> continuation);

    /**
     * Takes no include parameter and resumes with ApiData directly, unlike getContent.
     */
    @GET("/api/v1/contents/{id}/live-dates")
    Object getLiveDates(@Path("id") int id, Continuation<? super ApiData<LiveDates>> continuation);

    @FormUrlEncoded
    @POST("/api/v1/contents/{id}/preferences")
    Object updatePreferences(
            @Path("id") int id,
            @Field("audio_language") String audioLanguage,
            @Field("subtitle_language") String subtitleLanguage,
            Continuation<? super ApiData<LanguagePreferences>> continuation);

    /**
     * The stats object is serialized as the request body by the configured converter; the result
     * is typed only as Object.
     */
    @POST("/api/v1/contents/watched")
    Object postWatchedStats(@Body WatchedContentStats watchedContentStats, Continuation<Object> continuation);

    // endregion

    // region Lookup

    @GET("/api/v1/contents/{slug}/lookup")
    Object lookupContent(@Path("slug") String slug,
            Continuation<? super CallResult<ApiData<ContentLookupResult>>> continuation);

    // endregion

    // region Filtering

    @GET("/api/v1/contents/filter?include=tags,category")
    Object filterContent(
            @Query("categories[]") List<Integer> categoryIds,
            @Query("tags[]") List<Integer> tagIds,
            @Query("playlists[]") List<Integer> playlistIds,
            @Query("series[]") List<Integer> seriesIds,
            @Query("tvPacks[]") List<Integer> packIds,
            @Query("page") int page,
            @Query("perPage") int perPage,
            Continuation<? super ApiDataFilteredContent> continuation);

    // endregion

    // region Relations

    @GET("/api/v1/contents/{id}/recommendation?include=category")
    Object getRecommendations(@Path("id") int id, @Query("page") int page,
            Continuation<? super ApiData<List<Content>>> continuation);

    /**
     * The fixed perPage=200 caps one response at 200 items, and with no page parameter this call
     * cannot reach further items.
     */
    @GET("/api/v1/contents/{id}/items?perPage=200")
    Object getContentItems(@Path("id") int id, Continuation<? super ApiData<List<Content>>> continuation);

    /**
     * Asks for the item after currentContentId within the context given by id; getNextContent
     * below takes only one id.
     */
    @GET("/api/v1/contents/{id}/next/{currentContentId}")
    Object getNextInContext(
            @Path("id") int id,
            @Path("currentContentId") int currentContentId,
            Continuation<? super ApiData<Content>> continuation);

    /**
     * Mirror of getNextInContext on the prev path.
     */
    @GET("/api/v1/contents/{id}/prev/{currentContentId}")
    Object getPreviousInContext(
            @Path("id") int id,
            @Path("currentContentId") int currentContentId,
            Continuation<? super ApiData<Content>> continuation);

    /**
     * Same result type as getNextInContext, but resolved from one id alone.
     */
    @GET("/api/v1/contents/{id}/next")
    Object getNextContent(@Path("id") int id, Continuation<? super ApiData<Content>> continuation);

    @GET("/api/v1/contents/{id}/prev")
    Object getPreviousContent(@Path("id") int id, Continuation<? super ApiData<Content>> continuation);

    // endregion

    // region Streaming

    @GET("/api/v1/contents/{id}/stream?include=preferences")
    Object getStreamingSource(@Path("id") int contentId, @Query("ignoreAge") boolean ignoreAge,
            Continuation<? super ApiData<ContentStreamingSource>> continuation);

    /**
     * Uses the multiplex-live path instead of contents and returns a list of sources, where
     * getStreamingSource returns one and sends ignoreAge as true or false.
     */
    @GET("/api/v1/multiplex-live/{id}/streams")
    Object getLiveStreams(@Path("id") int id, Continuation<? super ApiData<List<ContentStreamingSource>>> continuation);

    /**
     * Same single-source type as getStreamingSource, but with no query parameters.
     */
    @GET("/api/v1/contents/{id}/trailer-stream")
    Object getTrailerStream(@Path("id") int id, Continuation<? super ApiData<ContentStreamingSource>> continuation);

    // endregion
}
