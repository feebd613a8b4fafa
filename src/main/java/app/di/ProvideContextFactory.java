/*
 * Returns the application context stored in the given module, and throws NullPointerException with
 * a message when that field is null.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import kd.Factory;

public final class ProvideContextFactory implements Factory {
    public static Context provideContext(ApplicationContextModule factory) {
        return Objects.requireNonNull(
                factory.applicationContext,
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
