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

import vi.s_2;
import vi.t_2;

public interface MainApi {
    @vi.f_2("/api/v1/access-rights")
    Object getAccessRights(kotlin.coroutines.Continuation<? super ApiData<AccessRights>> continuation);

    /**
     * perPage=200 is fixed in the path, and no page argument exists.
     */
    @vi.f_2("/api/v1/configs?perPage=200")
    Object getSettings(kotlin.coroutines.Continuation<? super Settings> continuation);

    /**
     * page=1 and perPage=100 are fixed, so this call only ever asks for the first page.
     */
    @vi.f_2("/api/v1/interests?page=1&perPage=100&include=images")
    Object getInterests(kotlin.coroutines.Continuation<? super ApiData<List<Interest>>> continuation);

    /**
     * The date string is sent as given, without formatting here.
     */
    @vi.f_2("/api/v1/calendar-contents/{calendarId}")
    Object getCalendarContents(@s_2("calendarId") int calendarId, @t_2("date") String date, kotlin.coroutines.Continuation<? super ApiData<List<Content>>> continuation);

    @vi.f_2("/api/v1/sections/{id}/contents?include=category")
    Object getSectionContents(@s_2("id") int id, @t_2("q") String query, @t_2("page") int page, kotlin.coroutines.Continuation<? super ApiData<List<Content>>> continuation);

    @vi.f_2("/api/v1/languages")
    Object getLanguages(kotlin.coroutines.Continuation<? super CallResult<ApiData<List<Language>>>> continuation);

    @vi.f_2("/api/v1/categories")
    Object getCategories(@t_2("page") int page, @t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<Category>>> continuation);

    @vi.f_2("/api/v1/tv-packs?include=page,images")
    Object getTvPacks(kotlin.coroutines.Continuation<? super ApiData<List<TvPack>>> continuation);

    @vi.f_2("/api/v1/acceptances?include=page,page.sections")
    Object getAcceptances(kotlin.coroutines.Continuation<? super ApiData<List<Acceptance>>> continuation);

    @vi.f_2("/api/v1/tv-channels/{id}")
    Object getTvChannel(@s_2("id") int id, @t_2("include") String include, kotlin.coroutines.Continuation<? super ApiData<TvChannel>> continuation);

    @vi.f_2("/api/v1/tv-channels?all=true")
    Object getTvChannels(@t_2("page") int page, @t_2("perPage") int perPage, @t_2("include") String include, kotlin.coroutines.Continuation<? super ApiData<List<TvChannel>>> continuation);

    @vi.f_2("/api/v1/version/check-update")
    Object checkUpdate(@t_2("buildNumber") int buildNumber, kotlin.coroutines.Continuation<? super ApiData<ApplicationVersionStatus>> continuation);

    @vi.f_2("/api/v1/pages/{page}")
    Object getPage(@s_2("page") String page, @t_2("include") String include, kotlin.coroutines.Continuation<? super CallResult<ApiData<Page>>> continuation);

    @vi.f_2("/api/v1/tv-channels/on-air?include=images,channel")
    Object getOnAirEpgs(@t_2("perPage") int perPage, kotlin.coroutines.Continuation<? super ApiData<List<EpgItem>>> continuation);

    @vi.f_2("/api/v1/tv-channels/{id}/on-air?include=channel")
    Object getOnAirEpg(@s_2("id") int id, kotlin.coroutines.Continuation<? super ApiData<EpgItem>> continuation);
}
