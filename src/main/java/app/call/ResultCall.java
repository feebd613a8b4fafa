/*
 * Turns the callbacks of a wrapped Retrofit call into CallResult values. A 2xx response becomes a
 * Success holding the body, with ApiData unwrapped, and the parsed Date header. A non-2xx response
 * or a transport failure becomes a Failure. Every outcome reaches the caller's onResponse wrapped
 * in Response.success. Callers therefore check whether they got Success or Failure, not whether
 * the HTTP response succeeded.
 */
package app.call;

import okhttp3.Headers;

import java.util.Locale;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.model.HeaderData;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Response;

import timber.log.Timber;

import app.util.AppUtils;

public final class ResultCall<T> extends CallDelegate<T, CallResult<? extends T>> {

    public ResultCall(retrofit2.Call<T> delegate) {
        super(delegate);
    }

    /**
     * Bridges the delegate's callbacks to the caller's callback. It reports results against outer,
     * so the caller sees the ResultCall it enqueued rather than the inner call.
     */
    public static final class ResultCallback<T> implements retrofit2.Callback<T> {

        public final ResultCall<T> outer;
        public final retrofit2.Callback<CallResult<T>> callback;

        public ResultCallback(ResultCall<T> outer, retrofit2.Callback<CallResult<T>> callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onResponse(retrofit2.Call<T> call, Response<T> response) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                T data = response.body();
                // Reads headers from the raw OkHttp response so that the server's Date header is
                // visible.
                Headers headers = response.raw().headers();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headers, "response.headers()");
                DateTime date = null;
                try {
                    //Response "date" header, parsed in UTC with the US locale
                    String dateHeader = headers.get("date");
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZone(DateTimeZone.UTC);
                    Locale locale = Locale.US;
                    // The US locale makes English day and month names parse.
                    formatter = formatter.withLocale(locale);
                    // Any exception from reading or parsing the header is logged. date then stays
                    // null, and HeaderData is still built.
                    date = formatter.parseDateTime(dateHeader);
                } catch (Exception e) {
                    Timber.e(e, "Couldn't parse header date!");
                }
                HeaderData headerData = new HeaderData(date);
                //Unwrap base object with ApiData generic
                CallResult result = (data instanceof ApiData) ? new CallResult.Success<>(((ApiData) data).getData(), headerData) : new CallResult.Success<>(data, headerData);
                callback.onResponse((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>success(result));
            } else {
                // Tries to turn the error body into an API-specific error. If that yields null, it
                // falls back to Retrofit's HttpException for this response.
                Throwable error = AppUtils.parseApiError(response);
                if (error == null) error = new retrofit2.HttpException(response);
                callback.onResponse((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>success(new CallResult.Failure<>(error)));
            }
        }

        @Override
        public void onFailure(retrofit2.Call<T> call, Throwable error) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
            // Thrown failures also go to onResponse as a Failure result; onFailure is never
            // called.
            callback.onResponse((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>success(new CallResult.Failure<>(error)));
        }
    }
}
