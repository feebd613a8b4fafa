package app.support;

import android.content.Context;

import app.error.WrappedException;

import crashlytics.CrashlyticsClient;

import http.ApiResponse;
import http.HttpError;

import httpbody.JsonInput;

import json.JsonElement;
import json.JsonFactory;

import log.queue.LogSender;

import logging.Logger2;

import lv.lmt.straume.common.api.model.StraumeApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorReporter {

    public static void reportError(@Nullable Throwable throwable, @NotNull String message, @Nullable Context context, int sessionsBeforeExitDialog) {
        Logger2.Forest forest = Logger2.forest;
        int errorCode = 0;
        // Every call logs first, whatever the throwable is, including null.
        forest.logError(throwable, message);
        Throwable wrapped = throwable;
        if (throwable instanceof HttpError) {
            HttpError it = (HttpError) throwable;
            // Only a 403 body is inspected for an error code.
            if (it.code == 403) {
                try {
                    ApiResponse response = it.response;
                    JsonInput body;
                    String jsonString;
                    if (response != null && (body = response.errorBody) != null) {
                        jsonString = body.string();
                    } else {
                        jsonString = null;
                    }

                    // Any failure here, such as a missing body, missing "code" field or bad JSON,
                    // leaves errorCode at 0, and the original is recorded unwrapped.
                    errorCode = new JsonFactory().fromJson(jsonString, JsonElement.class).getAsObject().getPrimitive("code").getAsInt();
                } catch (Exception ignored) {
                }

                // A 403 whose body carries error code 4072 is recorded wrapped
                if (errorCode == 4072) {
                    wrapped = new WrappedApiException(throwable);
                }
            }
        }

        // A null throwable is not recorded in Crashlytics, but it still goes to LogSender below.
        if (wrapped != null) {
            CrashlyticsClient.getInstance().recordException(wrapped);
        }

        boolean isWrapped = throwable instanceof WrappedException;
        Integer httpCode;
        // Bit mask of the reporting arguments left at their defaults
        int mask;
        Integer code;
        // Only a StraumeApiError passes its own code and HTTP code. Every other throwable leaves
        // both null.
        if (throwable instanceof StraumeApiError) {
            StraumeApiError apiError = (StraumeApiError) throwable;
            code = apiError.getCode();
            httpCode = apiError.getHttpCode();
            mask = 16;
        } else {
            mask = 28;
            code = null;
            httpCode = null;
        }

        LogSender.reportWithDefaults(message, throwable, code, httpCode, null, mask);
    }

    /**
     * Keeps the original throwable as its cause.
     */
    public static final class WrappedApiException extends Exception {


        public WrappedApiException(@Nullable Throwable cause) {
            super(cause);
        }
    }
}
