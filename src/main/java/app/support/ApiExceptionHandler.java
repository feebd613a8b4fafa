package app.support;

import http.ApiResponse;
import http.HttpError;

import httpbody.JsonInput;

import java.util.List;

import json.JsonElement;
import json.JsonFactory;
import json.JsonFactoryBuilder;

import jsonparse.JsonTreeParser;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

import log.queue.LogSender;

import logging.Logger2;

import lv.lmt.straume.common.api.model.StraumeApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine exception handler that parses the error body of HTTP errors into a [StraumeApiError],
 * passes it to the callback and reports it.
 */
public class ApiExceptionHandler implements CoroutineExceptionHandler {
    public final Function1<StraumeApiError, Unit> onError;

    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @NotNull
    public CoroutineContext.Key<?> getKey() {
        return CoroutineExceptionHandler.Key;
    }

    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Every exception is logged first. Only an HttpError that has a response and a non-empty
        // error body goes further, so the callback never sees any other exception.
        Logger2.forest.logError(exception, "HttpCoroutineHandler exception");
        if (exception instanceof HttpError) {
            HttpError apiException = (HttpError) exception;
            ApiResponse response = apiException.response;
            if (response != null) {
                JsonInput it = response.errorBody;
                if (it != null) {
                    String json = it.string();
                    if (json.length() > 0) {
                        JsonFactory gson = (new JsonFactoryBuilder()).create();
                        JsonElement tree = (new JsonTreeParser(6)).parse(json);
                        StraumeApiError error;

                        try {
                            // Only the first entry of "errors" is used. A missing key, a non-array
                            // value or an empty array throws and lands in the fallback below.
                            Object parsed = ((List) gson.fromTree(tree.getAsObject().get("errors").getAsArray(), new StraumeApiErrorListType().type)).get(0);
                            StraumeApiError first = (StraumeApiError) parsed;
                            first.setHttpCode(apiException.code);
                            int code = apiException.code;
                            Integer retryAfter = null;
                            // Retry-after is read only for 429. A non-integer header throws here,
                            // and the parsed error is then replaced by the fallback.
                            if (code == 429) {
                                String header = response.raw.headers.get("retry-after");
                                if (header != null) {
                                    retryAfter = Integer.parseInt(header);
                                }
                            }

                            first.setRetryAfter(retryAfter);
                            error = (StraumeApiError) parsed;
                        } catch (Exception parseError) {
                            Logger2.forest.logException(parseError);
                            // The fallback error carries the raw HTTP code and the request URL, so
                            // the callback still receives something.
                            error = new StraumeApiError(
                                    "Unknown error type here!",
                                    Integer.valueOf(-135),
                                    Integer.valueOf(response.raw.code),
                                    null,
                                    null,
                                    null,
                                    null,
                                    response.raw.request.url.value,
                                    120, null);
                        }

                        // The callback gets both parsed and fallback errors.
                        this.onError.invoke(error);
                        int code = apiException.code;
                        // A 404 still reaches the callback but is not reported.
                        if (code != 404) {
                            LogSender.report(
                                    "API exception",
                                    error,
                                    error.getCode(),
                                    error.getHttpCode(),
                                    error.getLocation());
                        }
                    }
                }
            }
        }
    }
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * The callback is required and runs once for each handled HTTP error.
     */
    public ApiExceptionHandler(@NotNull Function1<? super StraumeApiError, Unit> onError) {
        super();
        this.onError = (Function1<StraumeApiError, Unit>) onError;
    }
}
