package app.function;

import kotlin.Function;

/**
 * Represents a function with two arguments.
 *
 * @param <P1> Parameter #1 type
 * @param <P2> Parameter #2 type
 * @param <R> Return type
 */
public interface Function2<P1, P2, R> extends Function<R> {

	/**
	 * Invokes the function with two arguments.
	 *
	 * @param p1 Parameter #1
	 * @param p2 Parameter #2
	 * @return Result
	 */
	R invoke2(P1 p1, P2 p2);
}
