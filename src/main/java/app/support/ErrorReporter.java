/*
 * Logs a failure and reports it in three steps. The throwable goes to Timber, then to Crashlytics,
 * wrapped in WrappedApiException when it is a 403 whose JSON error body has code 4072. Last it
 * goes to LogSender, carrying the API and HTTP codes when it is a StraumeApiError.
 */
package app.support;

import android.content.Context;

import app.error.WrappedException;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import log.queue.LogSender;

import timber.log.Timber;

import lv.lmt.straume.common.api.model.StraumeApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorReporter {

    public static void reportError(@Nullable Throwable throwable, @NotNull String message, @Nullable Context context, int sessionsBeforeExitDialog) {
        int errorCode = 0;
        Timber.e(throwable, message);
        Throwable wrapped = throwable;
        if (throwable instanceof HttpException) {
            HttpException it = (HttpException) throwable;
            if (it.code() == 403) {
                try {
                    Response<?> response = it.response();
                    ResponseBody body;
                    String jsonString;
                    if (response != null && (body = response.errorBody()) != null) {
                        // string() consumes the error body, so any later reader of this response
                        // finds it exhausted.
                        jsonString = body.string();
                    } else {
                        jsonString = null;
                    }

                    // A missing body, non-JSON text or an absent "code" field throws here and
                    // leaves errorCode at 0, so no wrapping happens.
                    errorCode = new Gson().fromJson(jsonString, JsonElement.class).getAsJsonObject().getAsJsonPrimitive("code").getAsInt();
                } catch (Exception ignored) {
                }

                // A 403 whose body carries error code 4072 is recorded wrapped
                if (errorCode == 4072) {
                    wrapped = new WrappedApiException(throwable);
                }
            }
        }

        // wrapped is null only when throwable is null; a null throwable skips Crashlytics but
        // still reaches LogSender.
        if (wrapped != null) {
            Crashlytics.getInstance().recordException(wrapped);
        }

        boolean isWrapped = throwable instanceof WrappedException;
        Integer httpCode;
        Integer code;
        // Only a StraumeApiError contributes codes; any other throwable reports null for both.
        if (throwable instanceof StraumeApiError) {
            StraumeApiError apiError = (StraumeApiError) throwable;
            code = apiError.getCode();
            httpCode = apiError.getHttpCode();
        } else {
            code = null;
            httpCode = null;
        }

        LogSender.report(message, throwable, code, httpCode, null);
    }

    /**
     * Checked exception whose only content is the original throwable as its cause.
     */
    public static final class WrappedApiException extends Exception {


        public WrappedApiException(@Nullable Throwable cause) {
            super(cause);
        }
    }
}
