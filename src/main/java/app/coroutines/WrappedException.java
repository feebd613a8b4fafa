/*
 * Unchecked exception that carries a message and the wrapped throwable as its cause.
 */
package app.coroutines;

import org.jetbrains.annotations.NotNull;

public final class WrappedException extends RuntimeException {

   public WrappedException(@NotNull String message, @NotNull Throwable original) {
      super(message, original);
   }
}
