package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the player's HTTP client: sets the User-Agent header of every request it
 * sends to a fixed value.
 */
public final class HttpUserAgentInterceptor implements Interceptor {
  public final String userAgent;

  public HttpUserAgentInterceptor(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
  }
}
