package app.function;

import kotlin.Function;

/**
 * Represents a function with one argument.
 *
 * @param <P1> Parameter #1 type
 * @param <R> Return type
 */
public interface Function1<P1, R> extends Function<R> {

	/**
	 * Invokes the function with one argument.
	 *
	 * @param p1 Parameter #1
	 * @return Result
	 */
	R invoke(P1 p1);
}
