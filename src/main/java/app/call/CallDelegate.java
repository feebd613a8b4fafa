package app.call;

import okhttp3.Request;

import kotlin.NotImplementedError;

import retrofit2.Response;

public abstract class CallDelegate<In, Out> implements retrofit2.Call<Out> {

    public final retrofit2.Call<In> delegate;

    public CallDelegate(retrofit2.Call<In> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public final retrofit2.Call<Out> m_4() {
        // Assumes this is a ResultCall; any other subclass throws ClassCastException here.
        retrofit2.Call<Out> proxy = ((ResultCall) this).delegate.m_4();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proxy, "proxy.clone()");
        return new ResultCall(proxy);
    }

    @Override
    public Request h() {
        Request rawRequest = delegate.h();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawRequest, "proxy.request()");
        return rawRequest;
    }

    @Override
    public Response<Out> g() {
        // Synchronous execution is not supported by this wrapper.
        throw new NotImplementedError(null, 1);
    }

    @Override
    public final void u(retrofit2.Callback<Out> resultCallback) {
        final ResultCall<Out> resultCall = (ResultCall) this;
        retrofit2.Callback rawCallback = new ResultCall.ResultCallback(resultCall, resultCallback);
        // Raw delegate results reach resultCallback only after ResultCallback converts them.
        resultCall.delegate.u(rawCallback);
    }

    @Override
    public boolean l() {
        return delegate.l();
    }

    @Override
    public Object clone() {
        // Same as m_4: a new ResultCall around the delegate's copy.
        return m_4();
    }
}
