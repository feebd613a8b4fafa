package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when the server answers with an error (5xx), until maxRetries retries
 * have been made; retryCount is the number already made when it starts.
 */
public final class RetryInterceptor implements Interceptor {
  public final int retryCount;
  public final int maxRetries;

  public RetryInterceptor(int retryCount, int maxRetries) {
    this.retryCount = retryCount;
    this.maxRetries = maxRetries;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    int retries = retryCount;
    while (response.code() >= 500 && retries < maxRetries) {
      retries++;
      response.close();
      response = chain.proceed(request);
    }
    return response;
  }
}
