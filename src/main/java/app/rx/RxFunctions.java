package app.rx;

public final class RxFunctions {

	/**
	 * Shared stateless no-op instances; toString names them so they read clearly when logged.
	 */
	public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();
	public static final yc.a_2 EMPTY_ACTION = new EmptyAction();
	public static final yc.b_2<Object> EMPTY_CONSUMER = new EmptyConsumer();
	public static final yc.b_2<Throwable> ERROR_CONSUMER = new ErrorConsumer();

	public static final class EmptyRunnable implements Runnable {
		@Override
		public void run() {
		}

		@Override
		public String toString() {
			return "EmptyRunnable";
		}
	}

	public static final class EmptyAction implements yc.a_2 {
		@Override
		public String toString() {
			return "EmptyAction";
		}
	}

	public static final class EmptyConsumer implements yc.b_2<Object> {
		@Override
		public void a(Object v) {
		}

		@Override
		public String toString() {
			return "EmptyConsumer";
		}
	}

	public static final class ErrorConsumer implements yc.b_2<Throwable> {
		@Override
		public void a(Throwable throwable) {
			// The throwable is wrapped in xc.b_2 before being passed to id.a_2.b.
			id.a_2.b(new xc.b_2(throwable));
		}
	}
}
