/*
 * Turns an HTTP failure raised in a coroutine into a StraumeApiError. handleException logs every
 * exception, then reads the error body once and builds an error from the first entry of its
 * "errors" array, stamped with the HTTP code and, for 429, the retry-after value. A body that
 * cannot be read that way yields a placeholder error instead. The result goes to onError and then
 * to LogSender unless the status is 404. The other members delegate the CoroutineContext.Element
 * plumbing to the standard default implementations.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

import log.queue.LogSender;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

import lv.lmt.straume.common.api.model.StraumeApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine exception handler that parses the error body of HTTP errors into a [StraumeApiError],
 * passes it to the callback and reports it.
 */
public class ApiExceptionHandler implements CoroutineExceptionHandler {
    /**
     * Receives every error built in handleException, parsed or placeholder; it runs before
     * reporting, so an exception it throws skips the LogSender call.
     */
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
        // The shared handler key lets coroutines find this element as their exception handler and
        // makes it replace any other such handler when contexts are combined.
        return CoroutineExceptionHandler.Key;
    }

    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Timber.e(exception, "HttpCoroutineHandler exception");
        // Only an HttpException with a response, a non-null error body and non-empty text reaches
        // the callback; every other exception is just logged.
        if (exception instanceof HttpException) {
            HttpException apiException = (HttpException) exception;
            Response<?> response = apiException.response();
            if (response != null) {
                ResponseBody it = response.errorBody();
                if (it != null) {
                    String json;
                    try {
                        // string() consumes the body, so it is read exactly once here and kept in
                        // json for parsing.
                        json = it.string();
                    } catch (IOException readError) {
                        // handleException declares no checked exception: a failed body read
                        // leaves here unchecked, as it did from the Kotlin original.
                        throw new UncheckedIOException(readError);
                    }
                    if (json.length() > 0) {
                        Gson gson = (new GsonBuilder()).create();
                        StraumeApiError error;

                        try {
                            // Only the first entry of "errors" is used. A body that is not JSON, a
                            // missing key, a non-array value or an empty array throws and lands in
                            // the fallback below.
                            JsonElement tree = JsonParser.parseString(json);
                            Object parsed = ((List) gson.fromJson(tree.getAsJsonObject().get("errors").getAsJsonArray(), new StraumeApiErrorListType().getType())).get(0);
                            StraumeApiError first = (StraumeApiError) parsed;
                            // The status code comes from the exception, not from the parsed body.
                            first.setHttpCode(apiException.code());
                            int code = apiException.code();
                            Integer retryAfter = null;
                            // 429 is Too Many Requests, and only then is retry-after read. A
                            // header of "30" gives retryAfter 30, while a non-integer value makes
                            // parseInt throw, so the whole error falls back to the placeholder.
                            if (code == 429) {
                                String header = response.raw().headers().get("retry-after");
                                if (header != null) {
                                    retryAfter = Integer.parseInt(header);
                                }
                            }

                            // Any status other than 429, or a missing header, sets retryAfter to
                            // null.
                            first.setRetryAfter(retryAfter);
                            error = (StraumeApiError) parsed;
                        } catch (Exception parseError) {
                            Timber.e(parseError);
                            // The placeholder carries the fixed code -135, the raw response
                            // status, and the request URL as location, so the failing call can
                            // still be identified.
                            error = new StraumeApiError(
                                    "Unknown error type here!",
                                    Integer.valueOf(-135),
                                    Integer.valueOf(response.raw().code()),
                                    null,
                                    null,
                                    response.raw().request().url().toString());
                        }

                        this.onError.invoke(error);
                        int code = apiException.code();
                        // 404 responses still reach the callback but are not reported to
                        // LogSender.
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

    public ApiExceptionHandler(@NotNull Function1<? super StraumeApiError, Unit> onError) {
        super();
        // Unchecked cast that narrows the wildcard parameter type; the same function object is
        // stored.
        this.onError = (Function1<StraumeApiError, Unit>) onError;
    }
}
