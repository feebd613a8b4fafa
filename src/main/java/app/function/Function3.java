package app.function;

import kotlin.Function;

/**
 * Represents a function with three arguments.
 *
 * @param <P1> Parameter #1 type
 * @param <P2> Parameter #2 type
 * @param <P3> Parameter #3 type
 * @param <R> Return type
 */
public interface Function3<P1, P2, P3, R> extends Function<R> {

	/**
	 * Invokes the function with three arguments.
	 *
	 * @param p1 Parameter #1
	 * @param p2 Parameter #2
	 * @param p3 Parameter #3
	 * @return Result
	 */
	R invoke(P1 p1, P2 p2, P3 p3);
}
