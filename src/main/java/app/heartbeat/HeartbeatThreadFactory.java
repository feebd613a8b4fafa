/*
 * Singleton thread factory that names every thread heartbeat-information-executor and reads
 * HeartbeatController.DEFAULT_VALUE before creating each one.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
  public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    // Forces HeartbeatController to be initialized.
    int defaultValue = HeartbeatController.DEFAULT_VALUE;
    // The new thread inherits daemon status and priority from the thread that calls newThread.
    return new Thread(runnable, "heartbeat-information-executor");
  }
}
