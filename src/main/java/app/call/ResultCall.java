package app.call;

import okhttp3.Headers;

import java.util.Locale;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.model.HeaderData;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Response;

import app.util.AppUtils;

/**
 * Wraps a call so every outcome, including HTTP errors and thrown failures, is delivered as a
 * CallResult inside a successful response.
 */
public final class ResultCall<T> extends CallDelegate<T, CallResult<? extends T>> {

    public ResultCall(retrofit2.Call<T> delegate) {
        super(delegate);
    }

    public static final class ResultCallback<T> implements retrofit2.Callback<T> {

        public final ResultCall<T> outer;
        public final retrofit2.Callback<CallResult<T>> callback;

        public ResultCallback(ResultCall<T> outer, retrofit2.Callback<CallResult<T>> callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void b(retrofit2.Call<T> call, Response<T> response) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            if (response.c()) {
                T data = response.b;
                Headers headers = response.a.l;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headers, "response.headers()");
                // date stays null if reading or parsing the header throws; the error is only
                // logged and the success still goes through.
                DateTime date = null;
                try {
                    //Response "date" header, parsed in UTC with the US locale
                    String dateHeader = headers.d("date");
                    ni.b_2 formatter = ni.a_2.a("EEE, dd MMM yyyy HH:mm:ss 'GMT'").i(DateTimeZone.f);
                    Locale locale = Locale.US;
                    // Swaps in the US locale only when the formatter's locale differs, so English
                    // day and month names parse.
                    if (locale != formatter.c && (locale == null || !locale.equals(formatter.c))) {
                        formatter = new ni.b_2(formatter.a, formatter.b, locale, formatter.d_5, formatter.e, formatter.f, formatter.g, formatter.h);
                    }
                    date = formatter.b(dateHeader);
                } catch (Exception e) {
                    wi.a_2.a.d(e, "Couldn't parse header date!");
                }
                HeaderData headerData = new HeaderData(date);
                //Unwrap base object with ApiData generic
                CallResult result = (data instanceof ApiData) ? new CallResult.Success<>(((ApiData) data).getData(), headerData) : new CallResult.Success<>(data, headerData);
                callback.b((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>d(result));
            } else {
                Throwable error = AppUtils.parseApiError(response);
                // Falls back to an error wrapping the raw response when parseApiError returns
                // null.
                if (error == null) error = new retrofit2.HttpException(response);
                callback.b((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>d(new CallResult.Failure<>(error)));
            }
        }

        @Override
        public void a(retrofit2.Call<T> call, Throwable error) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
            // Thrown failures also go to callback.b as a Failure result; callback.a is never
            // called.
            callback.b((retrofit2.Call<CallResult<T>>) (retrofit2.Call) outer, Response.<CallResult<T>>d(new CallResult.Failure<>(error)));
        }
    }
}
