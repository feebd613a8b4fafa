/*
 * Base for named tasks whose runAndGetDelay does the work and returns a long.
 */
package app.tasks;

public abstract class ScheduledTask {
   public long aheadMillis;
   public final boolean isFixedDelay;
   public final String taskName;
   public TaskOwner taskOwner;

   public ScheduledTask(String taskName, boolean isFixedDelay) {
      super();
      this.taskName = taskName;
      this.isFixedDelay = isFixedDelay;
      // aheadMillis starts at -1 until it is assigned.
      this.aheadMillis = -1L;
   }

   public abstract long runAndGetDelay();

   @Override
   public String toString() {
      return this.taskName;
   }
}
