package app.random2;

import java.util.Random;

/**
 * Per-thread holder of the Random that ThreadLocalRandom2 forwards to; each thread gets its own.
 */
public final class RandomStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
