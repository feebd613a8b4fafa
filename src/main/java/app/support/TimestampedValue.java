package app.support;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A generic class that pairs a value with the timestamp of when it was created.
 *
 * @param value The value to store.
 */
public final class TimestampedValue<T> {

   /**
    * The stored value.
    */
   public final T value;

   /**
    * The timestamp of when this [TimestampedValue] was created, in milliseconds since the Unix epoch.
    */
   public final long timestamp;


   public TimestampedValue(T value) {
      this.value = value;
      // Wall-clock time, taken once at construction. It can jump if the system clock changes.
      this.timestamp = System.currentTimeMillis();
   }

   /**
    * Equality compares only the value and ignores the timestamp. Equal values created at different
    * times compare equal.
    */
   public boolean equals(@Nullable Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof TimestampedValue)) {
         return false;
      } else {
         Object one = this.value;
         TimestampedValue another = (TimestampedValue) object;
         Object otherValue = another.value;
         return Intrinsics.areEqual(one, otherValue);
      }
   }

   public int hashCode() {
      Object data = this.value;
      // Matches equals: the timestamp does not contribute, and a null value hashes as 0.
      return data != null ? data.hashCode() : 0;
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder("TimestampedValue(value=");
      builder.append(this.value);
      builder.append(')');
      return builder.toString();
   }
}
