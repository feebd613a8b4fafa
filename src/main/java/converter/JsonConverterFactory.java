/*
 * Retrofit converter factory that uses Gson both ways. For each target type it resolves a
 * TypeAdapter and wraps it, in JsonRequestConverter for request bodies or JsonResponseConverter
 * for response bodies.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import requests.JsonRequestConverter;

import responses.JsonResponseConverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import timber.log.Timber;

public final class JsonConverterFactory extends Converter.Factory {

    public final Gson moshi;

    public JsonConverterFactory(Gson moshi) {
        this.moshi = moshi;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies get a new default Gson on each call; the moshi field is used only on the
        // response side.
        Gson moshi = new Gson();
        TypeAdapter adapter = moshi.getAdapter(TypeToken.get(type));
        return new JsonRequestConverter<>(moshi, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Logs the target type through Timber at debug level before resolving its adapter; for a
        // String type the label is "type:class java.lang.String".
        String label = TypeLabels.labelWithType("type:", type);
        Object[] args = new Object[0];
        Timber.d(label, args);
        TypeAdapter adapter = moshi.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter<>(moshi, adapter);
    }

}
