package app.tasks;

import kotlin.jvm.functions.Function0;

public final class ActionTask extends ScheduledTask {
   public final Function0 action;

   // only the second name and flag are passed on; the first pair is not used
   public ActionTask(Function0 action, String capturedName, boolean capturedFixedDelay, String name,
         boolean isFixedDelay) {
      super(name, isFixedDelay);
      this.action = action;
   }

   @Override
   public long runAndGetDelay() {
      // The action runs once per call, and the returned delay is always -1.
      this.action.invoke();
      return -1L;
   }
}
