package app.injection;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shared first step of the Safe Args fromBundle methods: the bundle reads its values with the
 * class loader of the args class, then says whether it holds the key.
 */
public final class NavArgsHelper {

    private NavArgsHelper() {
    }

    public static boolean hasArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean hasKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean containsArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }
}
