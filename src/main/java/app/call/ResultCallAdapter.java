/*
 * Reports the body type for Retrofit's converter and wraps each call Retrofit creates in a
 * ResultCall.
 */
package app.call;

import java.lang.reflect.Type;

public final class ResultCallAdapter<R> implements retrofit2.CallAdapter {

    public final Type responseType;

    public ResultCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        return new ResultCall<>(call);
    }
}
