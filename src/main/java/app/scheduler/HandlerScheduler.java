/*
 * Adapts an Android Handler to an RxJava Scheduler so that tasks run on the handler's thread. Both
 * direct scheduling and worker scheduling wrap each task in a ScheduledRunnable and post it as a
 * delayed Message. That runnable is returned as the Disposable that takes it off the queue. A
 * worker tags its messages with itself so that dispose can clear all of them in one call.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {

	public final Handler handler;

	public HandlerScheduler(Handler handler, boolean async) {
		this.handler = handler;
	}

	@Override
	public Scheduler.Worker createWorker() {
		return new HandlerWorker(handler, false);
	}

	@SuppressLint("NewApi")
	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		Objects.requireNonNull(run, "run == null");
		Objects.requireNonNull(unit, "unit == null");

		ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

		Message message = Message.obtain(handler, scheduled);

		// toMillis truncates, so a delay under one millisecond becomes 0 and the task is queued
		// for immediate delivery.
		handler.sendMessageDelayed(message, unit.toMillis(delay));

		return scheduled;
	}

	public static final class HandlerWorker extends Scheduler.Worker {

		public final Handler handler;

		public final boolean async;

		public volatile boolean disposed;

		public HandlerWorker(Handler handler, boolean async) {
			this.handler = handler;
			this.async = async;
		}

		@SuppressLint("NewApi")
		@Override
		public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
			EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;

			Objects.requireNonNull(run, "run == null");
			Objects.requireNonNull(unit, "unit == null");

			if (disposed) {
				return emptyDisposable;
			}

			ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

			Message message = Message.obtain(handler, scheduled);
			// Tagging obj with this worker is what lets removeCallbacksAndMessages(this) in
			// dispose find the message.
			message.obj = this;
			if (async) {
				message.setAsynchronous(true);
			}

			handler.sendMessageDelayed(message, unit.toMillis(delay));

			// Re-check disposable state for early removal
			if (disposed) {
				// Covers a dispose that lands between the first check and the send; without this
				// removal the task could still run after disposal.
				handler.removeCallbacks(scheduled);
				return emptyDisposable;
			}

			return scheduled;
		}

		@Override
		public void dispose() {
			disposed = true;
			handler.removeCallbacksAndMessages(this);
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}
	}

	public static final class ScheduledRunnable implements Runnable, Disposable {

		public final Handler handler;
		public final Runnable runnable;

		public volatile boolean disposed;

		public ScheduledRunnable(Handler handler, Runnable runnable) {
			this.handler = handler;
			this.runnable = runnable;
		}

		@Override
		public void dispose() {
			handler.removeCallbacks(this);
			disposed = true;
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		@Override
		public void run() {
			try {
				runnable.run();
			} catch (Throwable t) {
				// Errors go to the global RxJava error handler instead of escaping into the
				// Looper.
				RxJavaPlugins.onError(t);
			}
		}
	}
}
