/*
 * Provides one shared coroutine scope whose context is always the empty coroutine context, so the
 * scope itself adds no job, dispatcher or other element.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class EmptyContextProvider implements CoroutineScope {
   @NotNull
   public static final EmptyContextProvider INSTANCE = new EmptyContextProvider();
   @NotNull
   @Override
   public CoroutineContext getCoroutineContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
