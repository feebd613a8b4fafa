/*
 * Lets Retrofit service methods return Call<CallResult<X>>. When the return type matches that
 * shape, it builds a ResultCallAdapter that tells Retrofit's converter to parse X. Any other
 * return type gets null, so Retrofit moves on to its next registered factory.
 */
package app.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

public final class CallAdapterFactory extends retrofit2.CallAdapter.Factory {

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class rawType = getRawType(returnType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawType, "getRawType(returnType)");
        // Only a parameterized Call qualifies. A raw Call has no type argument to inspect, so it
        // falls through to null.
        if (kotlin.jvm.internal.Intrinsics.areEqual(rawType, retrofit2.Call.class) && (returnType instanceof ParameterizedType)) {
            Type upperBound = getParameterUpperBound(0, (ParameterizedType) returnType);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperBound, "getParameterUpperBound(0, returnType)");
            Class UpperBound = getRawType(upperBound);
            if (kotlin.jvm.internal.Intrinsics.areEqual(UpperBound, CallResult.class)) {
                if (upperBound instanceof ParameterizedType) {
                    Type resultInnerType = getParameterUpperBound(0, (ParameterizedType) upperBound);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultInnerType, "resultInnerType");
                    return new ResultCallAdapter(resultInnerType);
                }
                // A CallResult written without a type argument parses the body as Void.
                return new ResultCallAdapter(Void.class);
            }
        }
        return null;
    }
}
