package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends zd.a_2 {
	@Override
	public Random c() {
		// This is the calling thread's instance, so it should not be shared across threads.
		ThreadLocalRandom current = ThreadLocalRandom.current();
		x.e_2.f(current, "ThreadLocalRandom.current()");
		return current;
	}
}
