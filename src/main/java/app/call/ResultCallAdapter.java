package app.call;

import java.lang.reflect.Type;

public final class ResultCallAdapter<R> implements si.c_2 {

    public final Type responseType;

    public ResultCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type b() {
        return responseType;
    }

    @Override
    public Object a(si.b_2 call) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        return new ResultCall<>(call);
    }
}
