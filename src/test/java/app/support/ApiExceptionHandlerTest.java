/*
 * Checks ApiExceptionHandler used as a coroutine exception handler. handleException takes a
 * retrofit HttpException and hands exactly one StraumeApiError to its callback.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import lv.lmt.straume.common.api.model.StraumeApiError;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiExceptionHandlerTest {

    /** A server's plain error page is no JSON: the callback still gets the fallback error with its HTTP code. */
    @Test
    public void aNonJsonErrorBodyReachesTheCallbackAsTheFallbackError() {
        List<StraumeApiError> errors = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE.
        new ApiExceptionHandler(error -> {
            errors.add(error);
            return Unit.INSTANCE;
        }).handleException(EmptyCoroutineContext.INSTANCE, new HttpException(Response.error(502,
                ResponseBody.create("<html><body>Bad Gateway</body></html>", MediaType.get("text/html")))));

        assertEquals(1, errors.size());
        // The fallback error carries code -135, while httpCode separately keeps the response
        // status of 502.
        assertEquals(Integer.valueOf(-135), errors.get(0).getCode());
        assertEquals(Integer.valueOf(502), errors.get(0).getHttpCode());
    }
}
