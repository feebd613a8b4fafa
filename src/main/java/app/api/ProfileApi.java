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

import si.y_2;

import vi.o_2;
import vi.p_2;
import vi.s_2;
import vi.t_2;

public interface ProfileApi {
    @p_2("/api/v1/profile/notifications/{id}")
    Object deleteNotification(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<Notification>> continuation);

    @o_2("/api/v1/profile/set/{id}")
    Object selectProfile(@s_2("id") int id, kotlin.coroutines.Continuation<? super Unit> continuation);

    @vi.b_2("/api/v1/profile/reminders/{id}")
    Object deleteReminder(@s_2("id") int id, kotlin.coroutines.Continuation<? super y_2<Object>> continuation);

    @vi.f_2("/api/v1/profile/reminders")
    Object getReminders(@t_2("updated_after") String updatedAfter, @t_2("page") int page, @t_2("perPage") Integer perPage, @t_2("include") String include, kotlin.coroutines.Continuation<? super ApiData<List<Notifiable>>> continuation);

    @o_2("/api/v1/profile/reminders/{id}")
    Object setReminder(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<Notifiable>> continuation);

    @vi.b_2("/api/v1/profile/{id}")
    Object deleteProfile(@s_2("id") int id, kotlin.coroutines.Continuation<? super y_2<Void>> continuation);

    @vi.f_2("/api/v1/profile/preferences")
    Object getPreferences(kotlin.coroutines.Continuation<? super ApiData<ProfilePreferences>> continuation);

    @vi.f_2("/api/v1/profile/npvr")
    Object getNpvrRecordings(@t_2("updated_after") String updatedAfter, @t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @vi.f_2("/api/v1/profile/notifications?include=attachment.image")
    Object getNotifications(@t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<Notification>>> continuation);

    @o_2("/api/v1/profile/preferences")
    Object updatePreferences(@vi.a_2 ProfilePreferences profilePreferences, kotlin.coroutines.Continuation<? super Unit> continuation);

    @vi.f_2("/api/v1/profile/favorites")
    Object getFavoriteContents(@t_2("updated_after") String updatedAfter, @t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<FavoriteContent>>> continuation);

    @o_2("/api/v1/profile/interests")
    Object updateInterests(@vi.a_2 InterestsPostBody interestsPostBody, kotlin.coroutines.Continuation<? super ApiData<List<Interest>>> continuation);

    @o_2("/api/v1/profile")
    Object saveProfile(@vi.a_2 ProfileSaveObject profileSaveObject, kotlin.coroutines.Continuation<? super ApiData<Profile>> continuation);

    @o_2("/api/v1/profile/favorites/{id}")
    Object addFavorite(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<FavoriteContent>> continuation);

    @vi.f_2("/api/v1/profile/npvr-series")
    Object getNpvrSeries(@t_2("updated_after") String updatedAfter, @t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @p_2("/api/v1/profile/{id}")
    Object updateProfile(@s_2("id") int id, @vi.a_2 ProfileSaveObject profileSaveObject, kotlin.coroutines.Continuation<? super ApiData<Profile>> continuation);

    @vi.f_2("/api/v1/profile/npvr-all/cursor")
    Object getNpvrAllCursor(@t_2("nextCursor") String nextCursor, @t_2("t") String type, @t_2("sort") String sort, kotlin.coroutines.Continuation<? super ApiDataCursor<List<Content>>> continuation);

    @vi.b_2("/api/v1/profile/favorites/{id}")
    Object removeFavorite(@s_2("id") int id, kotlin.coroutines.Continuation<? super y_2<Object>> continuation);

    @vi.f_2("/api/v1/profile/reminders/cursor?include=content.channel,content.nextEpgEpisode.channel,content.category")
    Object getRemindersCursor(@t_2("nextCursor") String nextCursor, kotlin.coroutines.Continuation<? super ApiDataCursor<List<Notifiable>>> continuation);

    @vi.f_2("/api/v1/profile/watched")
    Object getWatchedSeconds(@t_2("updated_after") String updatedAfter, @t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<ContentWatchSeconds>>> continuation);
}
