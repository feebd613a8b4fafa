package app.random2;

import java.util.Random;

import x.e_2;

public final class ThreadLocalRandom2 extends AbstractRandom {

    public final RandomStorage implStorage = new RandomStorage();

    public ThreadLocalRandom2() {
        super();
    }

    /**
     * Fetches the Random from implStorage on every call instead of caching it.
     */
    @Override
    public Random getImpl() {
        Object obj = this.implStorage.get();
        e_2.f(obj, "implStorage.get()");
        return (Random) obj;
    }
}
