/*
 * Passes every HTTP response to ApiClientProvider.handleHttpError, with a sign flag fixed at
 * construction, after the request has run and before the caller sees the response.
 */
package app.api;

import okhttp3.Response;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {
    public final ApiClientProvider authenticator;
    public final boolean sign;

    public AuthInterceptor(ApiClientProvider apiClientProvider, boolean sign) {
        this.authenticator = apiClientProvider;
        this.sign = sign;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        // The request goes out unchanged, and the same response object handed to handleHttpError
        // is returned unless that call throws.
        Response response = chain.proceed(chain.request());
        authenticator.handleHttpError(response, sign);
        return response;
    }
}
