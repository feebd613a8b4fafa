/*
 * Shared singleton RxJava callbacks: three no-op variants that ignore their input and a fallback
 * consumer for errors. Each no-op variant overrides toString to return its own name for debugging
 * output, while ERROR_CONSUMER passes every throwable to the global RxJava error hook.
 */
package app.rx;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxFunctions {

	public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();
	public static final Action EMPTY_ACTION = new EmptyAction();
	public static final Consumer<Object> EMPTY_CONSUMER = new EmptyConsumer();
	/**
	 * Fits a subscriber with no onError of its own; RxJavaPlugins.onError, when no handler is
	 * installed, prints the error and hands it to the current thread's uncaught exception handler.
	 */
	public static final Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();

	public static final class EmptyRunnable implements Runnable {
		@Override
		public void run() {
		}

		@Override
		public String toString() {
			return "EmptyRunnable";
		}
	}

	public static final class EmptyAction implements Action {
		@Override
		public void run() {
		}

		@Override
		public String toString() {
			return "EmptyAction";
		}
	}

	public static final class EmptyConsumer implements Consumer<Object> {
		@Override
		public void accept(Object v) {
		}

		@Override
		public String toString() {
			return "EmptyConsumer";
		}
	}

	/**
	 * Unlike the three empty types, this class keeps the default toString.
	 */
	public static final class ErrorConsumer implements Consumer<Throwable> {
		@Override
		public void accept(Throwable throwable) {
			// The throwable is wrapped in OnErrorNotImplementedException before being passed to RxJavaPlugins.onError.
			RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
		}
	}
}
