package app.function;

import kotlin.Function;

/**
 * Represents a function with ten arguments.
 *
 * @param <P1> Parameter #1 type
 * @param <P2> Parameter #2 type
 * @param <P3> Parameter #3 type
 * @param <P4> Parameter #4 type
 * @param <P5> Parameter #5 type
 * @param <P6> Parameter #6 type
 * @param <P7> Parameter #7 type
 * @param <P8> Parameter #8 type
 * @param <P9> Parameter #9 type
 * @param <P10> Parameter #10 type
 * @param <R> Return type
 */
public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Function<R> {
}
