package app.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import si.d0_2;
import si.z_2;

public final class CallAdapterFactory extends si.c_2.a_2 {

    @Override
    public si.c_2<?, ?> a(Type returnType, Annotation[] annotations, z_2 retrofit) {
        Class rawType = d0_2.f(returnType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawType, "getRawType(returnType)");
        // Only a Call return type that has a type argument is handled; every other type returns
        // null.
        if (kotlin.jvm.internal.Intrinsics.areEqual(rawType, si.b_2.class) && (returnType instanceof ParameterizedType)) {
            Type upperBound = d0_2.e(0, (ParameterizedType) returnType);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperBound, "getParameterUpperBound(0, returnType)");
            Class UpperBound = d0_2.f(upperBound);
            // For CallResult<X> the adapter reports X; a raw CallResult falls back to Void.
            if (kotlin.jvm.internal.Intrinsics.areEqual(UpperBound, CallResult.class)) {
                if (upperBound instanceof ParameterizedType) {
                    Type resultInnerType = d0_2.e(0, (ParameterizedType) upperBound);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultInnerType, "resultInnerType");
                    return new ResultCallAdapter(resultInnerType);
                }
                return new ResultCallAdapter(Void.class);
            }
        }
        return null;
    }
}
