package app.coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Runs every dispatched block on the subclass's executor. removesFutureOnCancellation records
 * whether that executor drops cancelled futures from its queue.
 */
public abstract class ExecutorCoroutineDispatcherBase extends ExecutorCoroutineDispatcher {

   protected boolean removesFutureOnCancellation;

   @Override
   public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
      this.getExecutor().execute(block);
   }

   // Only an ExecutorService can be shut down; any other executor is left as it is.
   @Override
   public void close() {
      Executor executor = this.getExecutor();
      if (executor instanceof ExecutorService) {
         ((ExecutorService) executor).shutdown();
      }
   }
}
