/*
 * Function that turns a preferences name into the SharedPreferences of the held Android Context,
 * opened in private mode.
 */
package i18n;

import android.content.Context;
import android.content.SharedPreferences;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesProvider extends Lambda implements Function1 {
    public final Context context;

    @Override
    public Object invoke(Object obj) {
        String sharedPreferencesName = (String) obj;
        Intrinsics.checkNotNullParameter(sharedPreferencesName, "sharedPreferencesName");
        // Mode 0 is Context.MODE_PRIVATE. Android returns the same SharedPreferences instance for
        // the same name within a process.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(sharedPreferencesName, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public SharedPreferencesProvider(Context context) {
        // super(1) gives the Lambda base an arity of one.
        super(1);
        this.context = context;
    }
}
