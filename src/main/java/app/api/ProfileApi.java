/*
 * Retrofit declarations for profile data: selecting, saving, updating and deleting profiles, plus
 * preferences, interests, notifications, reminders, favorites, watch progress and recordings.
 * Listing calls use one of two paging styles. Most take page/perPage with an optional
 * updated_after string; the cursor endpoints instead take a nextCursor and resolve to
 * ApiDataCursor. Calls that resolve to Unit or a raw Response give the caller no parsed body, only
 * completion or the HTTP status.
 */
package app.api;

import java.util.List;

import kotlin.Unit;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.ApiDataCursor;
import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.Interest;
import lv.lmt.straume.common.api.model.InterestsPostBody;
import lv.lmt.straume.common.api.model.Notification;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.common.api.model.ProfilePreferences;
import lv.lmt.straume.common.api.model.ProfileSaveObject;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Notifiable;
import lv.lmt.straume.common.api.model.profile.EpgRecord;
import lv.lmt.straume.common.api.model.profile.FavoriteContent;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApi {
    /**
     * The request is a PUT on the notification id, and the call resolves to the Notification the
     * server returns.
     */
    @PUT("/api/v1/profile/notifications/{id}")
    Object deleteNotification(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<Notification>> continuation);

    @POST("/api/v1/profile/set/{id}")
    Object selectProfile(@Path("id") int id, kotlin.coroutines.Continuation<? super Unit> continuation);

    @retrofit2.http.DELETE("/api/v1/profile/reminders/{id}")
    Object deleteReminder(@Path("id") int id, kotlin.coroutines.Continuation<? super Response<Object>> continuation);

    /**
     * perPage is a boxed Integer, so a null leaves it out of the query, while page is a primitive
     * int and is always sent; a null updatedAfter or include is likewise dropped.
     */
    @retrofit2.http.GET("/api/v1/profile/reminders")
    Object getReminders(@Query("updated_after") String updatedAfter, @Query("page") int page, @Query("perPage") Integer perPage, @Query("include") String include, kotlin.coroutines.Continuation<? super ApiData<List<Notifiable>>> continuation);

    @POST("/api/v1/profile/reminders/{id}")
    Object setReminder(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<Notifiable>> continuation);

    /**
     * Response<Void> discards any body, so success is read from the status code alone.
     */
    @retrofit2.http.DELETE("/api/v1/profile/{id}")
    Object deleteProfile(@Path("id") int id, kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    @retrofit2.http.GET("/api/v1/profile/preferences")
    Object getPreferences(kotlin.coroutines.Continuation<? super ApiData<ProfilePreferences>> continuation);

    /**
     * A null updatedAfter omits the filter, and a non-null value is sent as the raw string. The
     * same page/perPage/updated_after shape recurs in getNpvrSeries, getFavoriteContents and
     * getWatchedSeconds.
     */
    @retrofit2.http.GET("/api/v1/profile/npvr")
    Object getNpvrRecordings(@Query("updated_after") String updatedAfter, @Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @retrofit2.http.GET("/api/v1/profile/notifications?include=attachment.image")
    Object getNotifications(@Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<Notification>>> continuation);

    @POST("/api/v1/profile/preferences")
    Object updatePreferences(@retrofit2.http.Body ProfilePreferences profilePreferences, kotlin.coroutines.Continuation<? super Unit> continuation);

    @retrofit2.http.GET("/api/v1/profile/favorites")
    Object getFavoriteContents(@Query("updated_after") String updatedAfter, @Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<FavoriteContent>>> continuation);

    @POST("/api/v1/profile/interests")
    Object updateInterests(@retrofit2.http.Body InterestsPostBody interestsPostBody, kotlin.coroutines.Continuation<? super ApiData<List<Interest>>> continuation);

    /**
     * saveProfile posts to the collection path, while updateProfile sends the same
     * ProfileSaveObject body by PUT to one profile id; both resolve to the returned Profile.
     */
    @POST("/api/v1/profile")
    Object saveProfile(@retrofit2.http.Body ProfileSaveObject profileSaveObject, kotlin.coroutines.Continuation<? super ApiData<Profile>> continuation);

    @POST("/api/v1/profile/favorites/{id}")
    Object addFavorite(@Path("id") int id, kotlin.coroutines.Continuation<? super ApiData<FavoriteContent>> continuation);

    @retrofit2.http.GET("/api/v1/profile/npvr-series")
    Object getNpvrSeries(@Query("updated_after") String updatedAfter, @Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @PUT("/api/v1/profile/{id}")
    Object updateProfile(@Path("id") int id, @retrofit2.http.Body ProfileSaveObject profileSaveObject, kotlin.coroutines.Continuation<? super ApiData<Profile>> continuation);

    /**
     * Cursor paging: a null nextCursor is omitted from the query, and t and sort are forwarded as
     * given, with null dropping them.
     */
    @retrofit2.http.GET("/api/v1/profile/npvr-all/cursor")
    Object getNpvrAllCursor(@Query("nextCursor") String nextCursor, @Query("t") String type, @Query("sort") String sort, kotlin.coroutines.Continuation<? super ApiDataCursor<List<Content>>> continuation);

    @retrofit2.http.DELETE("/api/v1/profile/favorites/{id}")
    Object removeFavorite(@Path("id") int id, kotlin.coroutines.Continuation<? super Response<Object>> continuation);

    /**
     * Uses the same cursor shape, with channel, next episode channel and category embedded through
     * the fixed include list.
     */
    @retrofit2.http.GET("/api/v1/profile/reminders/cursor?include=content.channel,content.nextEpgEpisode.channel,content.category")
    Object getRemindersCursor(@Query("nextCursor") String nextCursor, kotlin.coroutines.Continuation<? super ApiDataCursor<List<Notifiable>>> continuation);

    @retrofit2.http.GET("/api/v1/profile/watched")
    Object getWatchedSeconds(@Query("updated_after") String updatedAfter, @Query("page") int page, @Query("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<ContentWatchSeconds>>> continuation);
}
