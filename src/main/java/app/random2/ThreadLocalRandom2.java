/*
 * RandomSource that fetches a Random from implStorage on every call. get must return a non-null
 * Random, which the check enforces.
 */
package app.random2;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandom2 extends AbstractRandom {

    public final RandomStorage implStorage = new RandomStorage();

    public ThreadLocalRandom2() {
        super();
    }

    @Override
    public Random getImpl() {
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
