/*
 * Sends requests to a MockWebServer through OkHttp clients that each carry one interceptor; the
 * server serves queued responses in order and records what arrived. call() sends one GET that
 * already has its own User-Agent and stb-rom headers, so the header test shows the interceptors
 * replace them, and returns the status. The retry tests count requests on the same server, whose
 * count keeps growing across calls within a test.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InterceptorsTest {
  /**
   * A new server per test instance, started and shut down around each test.
   */
  private final MockWebServer server = new MockWebServer();

  @Before
  public void start() throws Exception {
    server.start();
  }

  @After
  public void stop() throws Exception {
    server.shutdown();
  }

  private int call(OkHttpClient client) throws Exception {
    // The request sets User-Agent and stb-rom itself, so the values that arrive show whether an
    // interceptor replaced them.
    Request request = new Request.Builder().url(server.url("/x")).header("User-Agent", "caller")
        .header("stb-rom", "old").build();
    // try-with-resources closes the response so its connection is released before the next call.
    try (Response response = client.newCall(request).execute()) {
      return response.code();
    }
  }

  private OkHttpClient client(Interceptor interceptor) {
    return new OkHttpClient.Builder().addInterceptor(interceptor).build();
  }

  @Test
  public void headersAndUserAgentsReplaceTheRequestsOwn() throws Exception {
    HeadersBuilder headers = new HeadersBuilder();
    headers.addHeader("api-minor-version", "2");
    headers.addHeader("stb-rom", "");
    server.enqueue(new MockResponse());
    call(client(headers));
    RecordedRequest recorded = server.takeRequest();
    assertEquals("2", recorded.getHeader("api-minor-version"));
    // An empty value replaces old rather than dropping the header.
    assertEquals("", recorded.getHeader("stb-rom"));

    server.enqueue(new MockResponse());
    call(client(new UserAgentInterceptor("OkHttp (Retrofit)")));
    assertEquals("OkHttp (Retrofit)", server.takeRequest().getHeader("User-Agent"));

    server.enqueue(new MockResponse());
    call(new OkHttpClient.Builder()
        .addNetworkInterceptor(new UserAgentInterceptor("OkHttp (Player)")).build());
    assertEquals("OkHttp (Player)", server.takeRequest().getHeader("User-Agent"));
  }

  @Test
  public void serverErrorIsRetriedUpToMaxRetries() throws Exception {
    server.enqueue(new MockResponse().setResponseCode(503));
    server.enqueue(new MockResponse().setResponseCode(200));
    // One 503 is retried once, and the 200 that follows is returned after two requests.
    assertEquals(200, call(client(new RetryInterceptor(0, 1))));
    assertEquals(2, server.getRequestCount());

    server.enqueue(new MockResponse().setResponseCode(500));
    server.enqueue(new MockResponse().setResponseCode(500));
    server.enqueue(new MockResponse().setResponseCode(200));
    // Two 500s use up the one retry and the last 500 is returned; the queued 200 is never fetched,
    // and the count, which includes the earlier two, reaches four.
    assertEquals(500, call(client(new RetryInterceptor(0, 1))));
    assertEquals(4, server.getRequestCount());
  }

  @Test
  public void clientErrorIsNotRetried() throws Exception {
    server.enqueue(new MockResponse().setResponseCode(404));
    server.enqueue(new MockResponse().setResponseCode(200));
    // A 404 is returned as it is after a single request, leaving the queued 200 unread.
    assertEquals(404, call(client(new RetryInterceptor(0, 1))));
    assertEquals(1, server.getRequestCount());
  }
}
