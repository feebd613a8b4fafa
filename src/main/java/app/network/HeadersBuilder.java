package app.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the headers added to it, with their values fixed when added, on every request; a header of
 * the same name already on the request is replaced.
 */
public final class HeadersBuilder implements Interceptor {
  public final Map<String, String> headers = new LinkedHashMap<>();

  public void addHeader(String name, String value) {
    headers.put(name, value);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    return chain.proceed(builder.build());
  }
}
