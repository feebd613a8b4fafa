package app.function;

import kotlin.Function;

/**
 * Represents a function with four arguments.
 *
 * @param <P1> Parameter #1 type
 * @param <P2> Parameter #2 type
 * @param <P3> Parameter #3 type
 * @param <P4> Parameter #4 type
 * @param <R> Return type
 */
public interface Function4<P1, P2, P3, P4, R> extends Function<R> {

	/**
	 * Invokes the function with four arguments.
	 *
	 * @param p1 Parameter #1
	 * @param p2 Parameter #2
	 * @param p3 Parameter #3
	 * @param p4 Parameter #4
	 * @return Result
	 */
	R invoke3(P1 p1, P2 p2, P3 p3, P4 p4);
}
