package app.coroutines;

import app.coroutines.internal.ScopeCoroutine;
import app.coroutines.internal.ThreadContext;

import builders.CoroutineBuilders;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThreadContextContinuation<T> extends ScopeCoroutine<T> {

   public ThreadContextContinuation(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
      super(context, continuation);
   }

   @Override
   public void afterResume(@Nullable Object state) {
      // The result is recovered before the thread context switches over.
      Object result = CoroutineBuilders.recoverResult(state, this.continuation);
      CoroutineContext context = this.continuation.getContext();
      // Installs the wrapped continuation's context on this thread for the duration of the resume.
      Object oldValue = ThreadContext.updateThreadContext(context, null);

      try {
         this.continuation.resumeWith(result);
      } finally {
         // Runs in finally, so the previous thread context comes back even when resumeWith throws.
         ThreadContext.restoreThreadContext(context, oldValue);
      }

   }
}
