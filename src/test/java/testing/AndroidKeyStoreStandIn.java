/*
 * Registers a java.security provider named AndroidKeyStore whose KeyStore and AES KeyGenerator
 * services are the nested Store and Generator classes, so code asking the JCA for those names gets
 * them. Generator and Store share the static KEYS map. Generating a key puts it under the alias
 * read from the init spec, and Store looks up, lists, counts and deletes entries in that same map.
 * A key must therefore be generated, or set through engineSetKeyEntry, before Store can return it.
 * Generator needs the spec-based init first, since ConcurrentHashMap rejects a null alias.
 */
package testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test stand-in for the device's "AndroidKeyStore" (Robolectric has none): an in-memory key store and
 * AES key generator, installed before each test's application is created, so the app's encrypted
 * preferences (security-crypto / Tink) start as on a device.
 */
public final class AndroidKeyStoreStandIn implements TestEnvironmentLifecyclePlugin {
    /**
     * Static, so every Store and Generator instance sees the same entries; ConcurrentHashMap
     * accepts no null keys or values.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    @Override
    public void onSetupApplicationState() {
        // Checked by name, so a repeated setup does not register a second provider.
        if (Security.getProvider("AndroidKeyStore") == null) {
            // The empty anonymous subclass is needed because Provider's constructors are
            // protected.
            Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory test key store") {};
            // Services are mapped to class names and instantiated by the JCA through reflection,
            // which is why the nested classes are public with implicit no-argument constructors.
            provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
            provider.put("KeyGenerator.AES", Generator.class.getName());
            Security.addProvider(provider);
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Stays at 256 until an init sets another size.
         */
        private int bits = 256;

        /**
         * Changes nothing, keeping whatever alias and size an earlier init set.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        /**
         * Takes the alias and key size from the spec; a size of zero or below falls back to 256
         * bits.
         */
        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // KeyGenParameterSpec, read by reflection: each Robolectric sandbox loads its own copy.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                bits = size > 0 ? size : 256;
            } catch (ReflectiveOperationException e) {
                // The override declares no checked exception, so reflective failures are rethrown
                // unchecked.
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * Sets the size with no check and leaves the alias unchanged. For example, 128 yields a
         * 16-byte key, and a size that is not a multiple of 8 is cut down, so 100 gives 12 bytes.
         */
        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            bits = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Key length in bytes, so 256 bits gives 32. Each call draws fresh random bytes from
            // its own SecureRandom, not the one passed to init.
            byte[] bytes = new byte[bits / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Stored before returning, so Store finds the key under the same alias at once; a
            // second key for the alias replaces the first.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        /**
         * Every entry counts as a key entry, since only keys are ever stored.
         */
        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        /**
         * Loading and storing do nothing: KEYS is the only state, so no load is needed before use
         * and nothing is written to the stream.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * No certificates are kept, so chains, certificates and creation dates all come back null.
         */
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        /**
         * Only Key objects are accepted; raw encoded keys and certificate entries throw.
         */
        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }
    }
}
