package app.function;

import kotlin.Function;

/**
 * Represents a function with seven arguments.
 *
 * @param <P1> Parameter #1 type
 * @param <P2> Parameter #2 type
 * @param <P3> Parameter #3 type
 * @param <P4> Parameter #4 type
 * @param <P5> Parameter #5 type
 * @param <P6> Parameter #6 type
 * @param <P7> Parameter #7 type
 * @param <R> Return type
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
