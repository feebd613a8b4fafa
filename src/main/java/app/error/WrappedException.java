package app.error;

/**
 * Base class for any exception that wraps [cause] with [Throwable.cause]
 */
public abstract class WrappedException extends Exception {

	/**
	 * Kept in its own field so getCause() returns exactly the constructor's cause.
	 */
	public final Throwable cause;

	public WrappedException(Throwable cause) {
		super(cause);
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}
}
