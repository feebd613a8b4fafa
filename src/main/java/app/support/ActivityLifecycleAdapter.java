/*
 * Gives Application.ActivityLifecycleCallbacks empty default bodies, so a subclass overrides only
 * the callbacks it needs. Each default does nothing beyond the Kotlin null check on activity, and
 * on outState, which throws NullPointerException for a null argument. onActivityStarted and
 * onActivityStopped get no default here, so every concrete subclass must implement them.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
   public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityDestroyed(@NotNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityPaused(@NotNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivityResumed(@NotNull Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }
}
