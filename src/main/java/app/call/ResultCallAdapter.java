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
        x.e_2.g(call, "call");
        return new ResultCall<>(call);
    }
}
