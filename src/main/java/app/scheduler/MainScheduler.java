/*
 * Exposes one RxJava scheduler bound to the main Looper, built by a holder class. The static
 * initializer rejects a null and rethrows any failure through ExceptionHelper.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.internal.util.ExceptionHelper;

public final class MainScheduler {

	public static final Scheduler scheduler;

	static {
		try {
			Scheduler callable = MainSchedulerHolder.mainScheduler;
			if (callable == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
			scheduler = callable;
		} catch (Throwable exception) {
			throw ExceptionHelper.wrapOrThrow(exception);
		}
	}

	public static Scheduler getScheduler() {
		// Fails with "scheduler == null" rather than returning null.
		return Objects.requireNonNull(scheduler, "scheduler == null");
	}

	public static final class MainSchedulerHolder {

		public static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
	}
}
