package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonAdapter;
import json.JsonFactory;

import logging.Log;

import net.JsonInput;
import net.JsonOutput;

import reflect.TypeReference;

import requests.JsonRequestConverter;

import responses.JsonResponseConverter;

import rest.Converter;
import rest.RestClient;

/**
 * An adapter is looked up each time a converter is requested; nothing is cached here.
 */
public final class JsonConverterFactory extends Converter.Factory {

    public final JsonFactory moshi;

    public JsonConverterFactory(JsonFactory moshi) {
        this.moshi = moshi;
    }

    @Override
    public Converter<?, JsonOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient retrofit) {
        JsonFactory moshi = new JsonFactory();
        JsonAdapter adapter = moshi.getAdapter(new TypeReference<>(type));
        return new JsonRequestConverter<>(moshi, adapter);
    }

    @Override
    public Converter<JsonInput, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        // Logs the requested type at debug level with an empty argument array.
        String label = TypeLabels.labelWithType("type:", type);
        Object[] args = new Object[0];
        Log.DEFAULT.debug(label, args);
        // Response converters use the factory passed to the constructor.
        JsonAdapter adapter = moshi.getAdapter(new TypeReference<>(type));
        return new JsonResponseConverter<>(moshi, adapter);
    }

}
