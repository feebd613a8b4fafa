package app.function;

import kotlin.Function;

/**
 * Represents a function with zero arguments.
 *
 * @param <R> Return type
 */
public interface Function0<R> extends Function<R> {

	/**
	 * Invokes the function.
	 *
	 * @return Result
	 */
	R invoke();
}
