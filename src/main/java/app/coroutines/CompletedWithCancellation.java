/*
 * Pairs a completion result with the callback to run if the work is cancelled, as a value object
 * with final fields whose equals, hashCode and toString all cover both fields.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletedWithCancellation {

   public final Object result;
   public final Function1<Throwable, Unit> onCancellation;

   public CompletedWithCancellation(@Nullable Object obj, Function1<? super Throwable, Unit> function1) {
      this.result = obj;
      // Unchecked cast that narrows the wildcard parameter type to the field's type; the same
      // function object is stored.
      this.onCancellation = (Function1<Throwable, Unit>) function1;
   }

   public boolean equals(@Nullable Object object) {
      if (this != object) {
         if (object instanceof CompletedWithCancellation) {
            CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) object;
            // Both fields must match, compared null-safely, so two null results count as equal.
            if (Intrinsics.areEqual(this.result, completedWithCancellation.result) && Intrinsics.areEqual(this.onCancellation, completedWithCancellation.onCancellation)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      Object result = this.result;
      // Computes result hash times 31 plus callback hash, with null counting as 0; hashes 2 and 5
      // give 67.
      int hash = (result != null ? result.hashCode() : 0) * 31;
      Function1<Throwable, Unit> onCancellation = this.onCancellation;
      return hash + (onCancellation != null ? onCancellation.hashCode() : 0);
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder("CompletedWithCancellation(result=");
      builder.append(this.result);
      builder.append(", onCancellation=");
      builder.append(this.onCancellation);
      builder.append(")");
      return builder.toString();
   }
}
