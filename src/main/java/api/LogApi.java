package api;

import kotlin.coroutines.Continuation;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.GetLogResponse;
import lv.lmt.straume.common.api.model.log.LogEntry;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The log service, on its own base URL. The Response lets the queue keep an entry that was not
 * acknowledged instead of failing the whole flush.
 */
public interface LogApi {

    @POST("/api/v1/logs")
    Object send(@Body LogEntry entry, Continuation<? super Response<ApiData<GetLogResponse>>> continuation);
}
