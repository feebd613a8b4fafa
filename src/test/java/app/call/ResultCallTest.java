/*
 * Drives a Retrofit service built with CallAdapterFactory and the app's JSON converter against a
 * MockWebServer. The tests check that success, API errors, plain HTTP errors and dropped
 * connections all reach onResponse as a successful Response whose body is a CallResult. setUp
 * starts the server before building the service because the base URL comes from the running
 * server. Each test queues one MockResponse per call, and the server serves them in that order.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import api.gson.GsonProvider;
import converter.JsonConverterFactory;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.CheckEmailResponse;
import lv.lmt.straume.common.api.model.StraumeApiError;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/** Every outcome of a call typed CallResult arrives as a successful response holding a CallResult. */
public class ResultCallTest {

    interface Api {
        /**
         * Retrofit picks a call adapter by this return type, and the CallResult wrapper is the
         * case under test.
         */
        @GET("/api/v1/user/check-email")
        Call<CallResult<ApiData<CheckEmailResponse>>> checkEmail();
    }

    private final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() throws Exception {
        server.start();
        api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(new CallAdapterFactory())
                .addConverterFactory(new JsonConverterFactory(GsonProvider.GSON))
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private CallResult<ApiData<CheckEmailResponse>> call() throws Exception {
        // The future carries the result from the callback thread to the test thread, and onFailure
        // completes it exceptionally so a failure comes out of get instead of as a timeout.
        CompletableFuture<Response<CallResult<ApiData<CheckEmailResponse>>>> done = new CompletableFuture<>();
        api.checkEmail().enqueue(new Callback<CallResult<ApiData<CheckEmailResponse>>>() {
            @Override
            public void onResponse(Call<CallResult<ApiData<CheckEmailResponse>>> call, Response<CallResult<ApiData<CheckEmailResponse>>> response) {
                done.complete(response);
            }

            @Override
            public void onFailure(Call<CallResult<ApiData<CheckEmailResponse>>> call, Throwable t) {
                done.completeExceptionally(t);
            }
        });
        // The ten-second limit makes a callback that never fires fail the test with a
        // TimeoutException rather than hang it.
        Response<CallResult<ApiData<CheckEmailResponse>>> response = done.get(10, TimeUnit.SECONDS);
        // Error outcomes must also arrive as successful responses, with the error held inside the
        // CallResult body.
        assertTrue(response.isSuccessful());
        return response.body();
    }

    @Test
    public void successUnwrapsApiDataAndReadsTheDateHeader() throws Exception {
        server.enqueue(new MockResponse().setHeader("Date", "Tue, 03 Mar 2020 10:15:30 GMT")
                .setBody("{\"data\":{\"value\":true}}"));
        CallResult.Success<?> success = (CallResult.Success<?>) call();
        assertEquals(new CheckEmailResponse(true), success.data);
        // 1583230530000 is the Date header's instant, 2020-03-03T10:15:30Z, in epoch milliseconds.
        assertEquals(1583230530000L, success.headerData.getDateTime().getMillis());

        // An unparseable Date header still gives Success, with a null date time rather than a
        // failure.
        server.enqueue(new MockResponse().setHeader("Date", "yesterday").setBody("{\"data\":{\"value\":false}}"));
        success = (CallResult.Success<?>) call();
        assertEquals(new CheckEmailResponse(false), success.data);
        assertNull(success.headerData.getDateTime());
    }

    @Test
    public void errorBodyBecomesStraumeApiErrorElseHttpExceptionOrTheTransportError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(422)
                .setBody("{\"message\":\"m\",\"errors\":[{\"code\":7,\"message\":\"email is required\"}]}"));
        // A 422 whose body has an errors entry becomes a StraumeApiError that takes that entry's
        // code and message and carries the HTTP status and request URL.
        StraumeApiError apiError = (StraumeApiError) ((CallResult.Failure<?>) call()).error;
        assertEquals("email is required", apiError.getMessage());
        assertEquals(Integer.valueOf(7), apiError.getCode());
        assertEquals(Integer.valueOf(422), apiError.getHttpCode());
        assertEquals(server.url("/api/v1/user/check-email").toString(), apiError.getLocation());

        // An empty errors list gives no StraumeApiError, so the Failure holds Retrofit's
        // HttpException with the status.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"errors\":[]}"));
        HttpException httpError = (HttpException) ((CallResult.Failure<?>) call()).error;
        assertEquals(500, httpError.code());

        // A connection dropped before any response puts the transport's IOException in the
        // Failure, which still arrives through onResponse.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertTrue(((CallResult.Failure<?>) call()).error instanceof IOException);
    }
}
