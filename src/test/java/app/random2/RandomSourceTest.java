/*
 * Checks two ways random sources are shared. Writing RandomSource.serializableInstance through
 * Java serialization and reading it back yields that very instance. ThreadLocalRandom2.getImpl
 * keeps one Random per thread: the same one on repeated calls from a thread, and a different one
 * on another thread.
 */
package app.random2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void serializedRandomResolvesToTheSharedInstance() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // assertSame below fails if deserialization builds a new object, so reading must
            // resolve back to the shared instance.
            out.writeObject(RandomSource.serializableInstance);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertSame(RandomSource.serializableInstance, in.readObject());
        }
    }

    @Test
    public void threadLocalRandomKeepsOneRandomPerThread() throws Exception {
        ThreadLocalRandom2 random = new ThreadLocalRandom2();
        Random mine = random.getImpl();
        assertSame(mine, random.getImpl());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(random.getImpl()));
        thread.start();
        // join waits for the other thread, so its value is set before the comparison.
        thread.join();
        assertNotSame(mine, other.get());
    }
}
