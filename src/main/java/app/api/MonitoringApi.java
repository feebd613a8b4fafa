package app.api;

import retrofit2.Response;

public interface MonitoringApi {
    /**
     * The response is typed Response<Object>, and no ApiData model is declared for it.
     */
    @retrofit2.http.GET("/api/v1/monitoring/heartbeat")
    Object sendHeartbeat(kotlin.coroutines.Continuation<? super Response<Object>> continuation);
}
