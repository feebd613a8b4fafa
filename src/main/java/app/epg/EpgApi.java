package app.epg;

import retrofit2.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * REST API for EPG (Electronic Program Guide) entries and their records.
 */
public interface EpgApi {

    /**
     * Creates a record for the EPG entry with the given id.
     *
     * @param recId The id of the EPG entry.
     * @return The created [EpgRecord] wrapped in an [ApiData].
     */
    @POST("/api/v1/epg/{id}/record")
    Object addEpgRecord(@Path("id") int recId, Continuation<? super ApiData<EpgRecord>> continuation);

    /**
     * Deletes the record of the EPG entry with the given id.
     *
     * @param recId The id of the EPG entry.
     * @return The raw [ApiResponse] with no typed body.
     */
    @DELETE("/api/v1/epg/{id}/record")
    Object deleteEpgRecord(@Path("id") int recId, Continuation<? super Response<Object>> continuation);

    /**
     * Retrieves a page of EPG entries of a channel, with the channel included.
     *
     * @param channelId The ID of the channel.
     * @param startsUntil Sent as the `starts_until` query parameter.
     * @param endsAfter Sent as the `ends_after` query parameter.
     * @param page The page number.
     * @param perPage The number of entries per page.
     * @return A list of [EpgItem] wrapped in an [ApiData].
     */
    @GET(value = "/api/v1/epg/channel/{id}?include=channel")
    Object getChannelEpg(

            @Path("id") int channelId,
            @Query("starts_until") String startsUntil,
            @Query("ends_after") String endsAfter,
            @Query("page") int page, @Query("perPage") int perPage,
            Continuation<? super ApiData<List<EpgItem>>> continuation
    );
}
