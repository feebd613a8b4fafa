/*
 * A scope coroutine that resumes its underlying continuation with the recovered completion result
 * once it finishes. That continuation's thread context elements are installed around the resume
 * and the previous thread state is restored afterwards.
 */
package app.coroutines;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlinx.coroutines.CompletionStateKt;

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
      Object result = CompletionStateKt.recoverResult(state, this.uCont);
      CoroutineContext context = this.uCont.getContext();
      // The returned value is the thread's prior state, which restoreThreadContext needs to undo
      // this update.
      Object oldValue = ThreadContextKt.updateThreadContext(context, null);

      try {
         this.uCont.resumeWith(result);
      } finally {
         // Runs in finally so the previous thread state comes back even when resumeWith throws.
         ThreadContextKt.restoreThreadContext(context, oldValue);
      }

   }
}
