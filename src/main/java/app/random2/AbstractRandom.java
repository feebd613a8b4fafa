/*
 * Forwards both nextInt variants to the Random that the subclass returns from getImpl on each
 * call.
 */
package app.random2;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return getImpl().nextInt(bound);
    }

    public abstract Random getImpl();
}
