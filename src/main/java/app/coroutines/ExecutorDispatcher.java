/*
 * Wraps an Executor as a coroutine dispatcher. When that executor is a
 * ScheduledThreadPoolExecutor, it tries to switch on the pool's remove-on-cancel policy through
 * the reflected method held by ConcurrentSupport. It then records in removesFutureOnCancellation
 * whether that call succeeded.
 */
package app.coroutines;

import app.coroutines.internal.ConcurrentSupport;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;

public final class ExecutorDispatcher extends ExecutorCoroutineDispatcherBase {

   @NotNull
   public final Executor executor;

   public ExecutorDispatcher(@NotNull Executor executor) {
      this.executor = executor;
      Executor current = this.getExecutor();
      Method method = ConcurrentSupport.removeOnCancelPolicyMethod;
      boolean policySet = false;

      try {
         // Any other executor is turned into null, so the cast below cannot fail and the policy
         // step is skipped.
         if (!(current instanceof ScheduledThreadPoolExecutor)) {
            current = null;
         }

         ScheduledThreadPoolExecutor pool = (ScheduledThreadPoolExecutor) current;
         if (pool != null) {
            method = ConcurrentSupport.removeOnCancelPolicyMethod;
            if (method != null) {
               method.invoke(pool, true);
               policySet = true;
            }
         }
      } catch (Throwable ignored) {
      }

      // Stays false when the executor is not a scheduled pool, when the method is absent, or when
      // invoke throws, since any Throwable is swallowed.
      removesFutureOnCancellation = policySet;
   }

   @NotNull
   @Override
   public Executor getExecutor() {
      return this.executor;
   }
}
