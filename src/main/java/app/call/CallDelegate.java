package app.call;

import hh.d0_2;

import kotlin.NotImplementedError;

import si.y_2;

public abstract class CallDelegate<In, Out> implements si.b_2<Out> {

    public final si.b_2<In> delegate;

    public CallDelegate(si.b_2<In> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public final si.b_2<Out> m_4() {
        // Assumes this is a ResultCall; any other subclass throws ClassCastException here.
        si.b_2<Out> proxy = ((ResultCall) this).delegate.m_4();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proxy, "proxy.clone()");
        return new ResultCall(proxy);
    }

    @Override
    public d0_2 h() {
        d0_2 rawRequest = delegate.h();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawRequest, "proxy.request()");
        return rawRequest;
    }

    @Override
    public y_2<Out> g() {
        // Synchronous execution is not supported by this wrapper.
        throw new NotImplementedError(null, 1);
    }

    @Override
    public final void u(si.d_2<Out> resultCallback) {
        final ResultCall<Out> resultCall = (ResultCall) this;
        si.d_2 rawCallback = new ResultCall.ResultCallback(resultCall, resultCallback);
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
