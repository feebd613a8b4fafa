/*
 * Reports whether a heartbeat is due for a given workflow and for the global fire-global entry,
 * and folds both answers into a code from 1 to 4. The store holder is built from the Context once
 * in the constructor and read on every call to a().
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatController implements aa.e_2 {
  /**
   * Assigned in the static block rather than inline, so it is not a compile-time constant and
   * reading it from another class triggers this class's initialization.
   */
  public static final int DEFAULT_VALUE;
  public ca.a_2<aa.f_2> heartbeatStore;

  static {
    DEFAULT_VALUE = 0;
  }

  public HeartbeatController(Context context, Set<aa.d_2> sampleRenderers) {
    ca.a_2<aa.f_2> heartbeatStore =
            new a9.p_2<aa.f_2>(
                    new a9.e_2(context));
    ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    0,
                    1,
                    30L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    HeartbeatThreadFactory.INSTANCE);

    this.heartbeatStore = heartbeatStore;
  }

  /**
   * Returns 4 when both are due, 3 when only the global entry is due, 2 when only the workflow is
   * due, and 1 when neither is due; for example, a due workflow with a not-due global entry yields
   * 2.
   */
  @Override
  public int a(String workflow) {
    // Both checks use one shared timestamp, so they are judged against the same instant.
    final long currentTimeMillis = System.currentTimeMillis();

    boolean isDue = heartbeatStore.get().a(workflow, currentTimeMillis);
    aa.f_2 store = heartbeatStore.get();
    boolean isGlobalDue;
    // Only the fire-global check runs while holding the store's monitor; the workflow check above
    // runs without it.
    synchronized (store) {
      isGlobalDue = store.a("fire-global", currentTimeMillis);
    }
    if (isGlobalDue && isDue) {
      return 4;
    }
    if (isGlobalDue) {
      return 3;
    }
    if (isDue) {
      return 2;
    }
    return 1;
  }
}
