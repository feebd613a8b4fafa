/*
 * Singleton component factory that builds a HeartbeatController from a dependency container,
 * supplying the Android Context and a set of aa.d_2 components.
 */
package app.heartbeat;

import android.content.Context;

public final class HeartbeatComponentFactory implements a9.f_2 {
  public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

  @Override
  public final Object a(a9.d_2 dependencyContainer) {
    // Assumes the container is an a9.u_2, and any other type throws ClassCastException here.
    a9.u_2 componentContainer = (a9.u_2) dependencyContainer;
    return new HeartbeatController(
        componentContainer.a(Context.class),
        componentContainer.b(aa.d_2.class));
  }
}
