package app.api;

import si.y_2;

public interface MonitoringApi {
    /**
     * The response is typed y_2<Object>, and no ApiData model is declared for it.
     */
    @vi.f_2("/api/v1/monitoring/heartbeat")
    Object sendHeartbeat(kotlin.coroutines.Continuation<? super y_2<Object>> continuation);
}
