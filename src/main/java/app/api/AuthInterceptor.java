package app.api;

import hh.i0_2;
import hh.y_2;

public final class AuthInterceptor implements y_2 {
    public final ApiClientProvider authenticator;
    public final boolean sign;

    public AuthInterceptor(ApiClientProvider apiClientProvider, boolean sign) {
        this.authenticator = apiClientProvider;
        this.sign = sign;
    }

    @Override
    public final i0_2 intercept(y_2.a_2 chain) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
        // Sends the request unchanged, then hands the response and the sign flag to
        // handleHttpError before returning that same response.
        i0_2 response = chain.a(chain.h());
        ApiClientProvider.handleHttpError(authenticator, response, sign);
        return response;
    }
}
