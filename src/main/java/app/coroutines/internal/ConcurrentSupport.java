/*
 * Resolves a reflective handle once, when the class loads, and callers can check it for null
 * before they use it.
 */
package app.coroutines.internal;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.Nullable;

/**
 * ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), or null where it cannot be found.
 */
public final class ConcurrentSupport {

   @Nullable
   public static final Method removeOnCancelPolicyMethod;

   static {
      Method method;
      try {
         method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
      } catch (Throwable ignored) {
         // Any Throwable from the lookup, not only NoSuchMethodException, leaves the handle null
         // rather than failing class initialization.
         method = null;
      }
      removeOnCancelPolicyMethod = method;
   }

   private ConcurrentSupport() {
   }
}
