/*
 * Base Call that forwards cancellation, request, state and timeout queries to the wrapped delegate
 * call. clone and enqueue cast this to ResultCall, so every subclass must be a ResultCall. enqueue
 * wraps the caller's callback in a ResultCallback before starting the delegate, so outcomes reach
 * the caller as CallResult values. Only asynchronous use works, because execute throws.
 */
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
    public final retrofit2.Call<Out> clone() {
        // Clones the delegate rather than reusing it, so the new ResultCall can be enqueued even
        // after this one has run.
        retrofit2.Call<Out> proxy = ((ResultCall) this).delegate.clone();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proxy, "proxy.clone()");
        return new ResultCall(proxy);
    }

    @Override
    public Request request() {
        Request rawRequest = delegate.request();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawRequest, "proxy.request()");
        return rawRequest;
    }

    @Override
    public Response<Out> execute() {
        // Synchronous execution is not supported by this wrapper.
        throw new NotImplementedError();
    }

    @Override
    public final void enqueue(retrofit2.Callback<Out> resultCallback) {
        final ResultCall<Out> resultCall = (ResultCall) this;
        retrofit2.Callback rawCallback = new ResultCall.ResultCallback(resultCall, resultCallback);
        resultCall.delegate.enqueue(rawCallback);
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }
}
