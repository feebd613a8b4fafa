/*
 * Integer random source with two shared instances. defaultInstance does the actual generation.
 * serializableInstance forwards to defaultInstance on every call and keeps no state of its own. On
 * serialization it is written as SerializedHolder, and reading that back yields the shared
 * serializableInstance again.
 */
package app.random2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {

    public static final SerializableRandom serializableInstance = new SerializableRandom(null);
    public static final RandomSource defaultInstance = new ThreadLocalRandom2();

    public abstract int nextInt();

    public abstract int nextInt(int bound);

    public static final class SerializableRandom extends RandomSource implements Serializable {

        public SerializableRandom(DefaultConstructorMarker $constructor_marker) {
            super();
        }

        public SerializableRandom() {
        }

        @Override
        public int nextInt() {
            // Reads defaultInstance at call time. That works even though serializableInstance is
            // initialized first.
            return RandomSource.defaultInstance.nextInt();
        }

        @Override
        public int nextInt(int bound) {
            return RandomSource.defaultInstance.nextInt(bound);
        }

        // Serialized as a holder that resolves back to the shared instance
        private final Object writeReplace() {
            return SerializedHolder.INSTANCE;
        }

        public static final class SerializedHolder implements Serializable {

            private static final long serialVersionUID = 0;
            public static final SerializedHolder INSTANCE = new SerializedHolder();

            /**
             * Replaces each deserialized holder with the shared instance, so no duplicate
             * instances exist after deserialization.
             */
            private final Object readResolve() {
                return RandomSource.serializableInstance;
            }
        }
    }
}
