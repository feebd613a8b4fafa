/*
 * Preference store that keeps values as Gson JSON inside an EncryptedSharedPreferences built over
 * the private vtvMainPrefs file. The constructor works in a fixed order: it checks the master key
 * spec, creates the AES-GCM key in the Android keystore if absent, and registers the Tink
 * primitives. It then loads or creates two Tink keysets wrapped by that key, and builds the
 * encrypted preferences and the Gson instance. put and get convert values to and from JSON,
 * relaxing StrictMode disk checks during the call. Any setup failure is rethrown unchecked from
 * the constructor.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import app.support.DateTimeAdapter;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

public final class EncryptedPreferenceStore implements PreferenceStore {
  public final SharedPreferences prefs;
  public final Gson gson;

  public EncryptedPreferenceStore(Context context) {
    super();

    try {
      // The master key spec asks for 256-bit AES-GCM with no padding, usable for both encryption
      // and decryption, under the alias the following checks expect.
      KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
          "_androidx_security_master_key_",
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setKeySize(256)
          .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
          .build();
      Context applicationContext = context.getApplicationContext();

      // Each check that follows rejects a spec that departs from the required master key shape;
      // the spec built here passes all of them.
      if (!"_androidx_security_master_key_".equals(spec.getKeystoreAlias())) {
        throw new IllegalArgumentException(
            "KeyGenParamSpec's key alias does not match provided alias ("
                + "_androidx_security_master_key_" + " vs "
                + spec.getKeystoreAlias()
        );
      }

      int masterKeySize = MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE;
      if (spec.getKeySize() != 256) {
        throw new IllegalArgumentException(
            "invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
      }
      if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
        throw new IllegalArgumentException(
            "invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
      }
      // Purposes are bit flags: PURPOSE_ENCRYPT (1) | PURPOSE_DECRYPT (2) = 3, so anything else,
      // such as encrypt only (1), is rejected.
      if (spec.getPurposes() != 3) {
        throw new IllegalArgumentException(
            "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
      }
      if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
        throw new IllegalArgumentException(
            "invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings()));
      }
      // This matters only when user authentication is required, where 0 seconds would mean
      // per-operation authentication; this spec requires none, so the check passes.
      if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
        throw new IllegalArgumentException(
            "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
      }

      String masterKeyAlias = spec.getKeystoreAlias();

      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // The Android keystore is initialised with load(null), since it takes no stream or password.
      keyStore.load(null);

      // The master key is created in the Android keystore only once.
      if (!keyStore.containsAlias(masterKeyAlias)) {
        try {
          KeyGenerator keyGenerator =
              KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
          keyGenerator.init(spec);
          keyGenerator.generateKey();
        } catch (ProviderException e) {
          // Key generation failures are turned into the checked security exception type before the
          // outer catch rethrows them.
          throw new GeneralSecurityException(e.getMessage(), e);
        }
      }

      // Names use AES-SIV, which is deterministic: the same preference name always encrypts to the
      // same ciphertext, so entries can be found again. Values use randomized AES-GCM.
      EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
      EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;

      // Registers the cipher primitives before the keysets are loaded.
      Object sivVersion = DeterministicAeadConfig.LATEST;

      // AesSivKeyManager's and DeterministicAeadWrapper's constructors are package-private;
      // register() makes and registers them (the key manager with new keys allowed).
      AesSivKeyManager.register(true);
      DeterministicAeadWrapper.register();
      // The AES-GCM registration supplies the primitive for values; getPrimitive further down
      // needs both the deterministic and the plain AEAD to be registered.
      AeadConfig.register();

      Context context2 = context.getApplicationContext();

      String keyUri = "android-keystore://" + masterKeyAlias;

      AndroidKeysetManager.Builder keyBuilder = new AndroidKeysetManager.Builder();
      // The scheme's getKeyTemplate() is package-private; its template carries the scheme's name.
      keyBuilder.withKeyTemplate(KeyTemplates.get(keyScheme.name()));
      // The name keyset is kept inside vtvMainPrefs itself, under its own preference name, and is
      // encrypted by the keystore master key; if it is not there yet, AndroidKeysetManager
      // generates it from the template.
      keyBuilder.withSharedPref(context2, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "vtvMainPrefs");
      if (!keyUri.startsWith("android-keystore://")) {
        throw new IllegalArgumentException("key URI must start with android-keystore://");
      }
      keyBuilder.withMasterKeyUri(keyUri);
      AndroidKeysetManager keyKeyset = keyBuilder.build();

      KeysetHandle keyHandle;
      synchronized (keyKeyset) {
        keyHandle = keyKeyset.getKeysetHandle();
      }

      String keyUri1 = "android-keystore://" + masterKeyAlias;

      AndroidKeysetManager.Builder valueBuilder = new AndroidKeysetManager.Builder();
      valueBuilder.withKeyTemplate(KeyTemplates.get(valueScheme.name()));
      // The value keyset lives under a second preference name in the same file and is wrapped by
      // the same master key.
      valueBuilder.withSharedPref(context2, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "vtvMainPrefs");
      if (!keyUri1.startsWith("android-keystore://")) {
        throw new IllegalArgumentException("key URI must start with android-keystore://");
      }
      valueBuilder.withMasterKeyUri(keyUri1);
      AndroidKeysetManager valueKeyset = valueBuilder.build();

      KeysetHandle valueHandle;
      synchronized (valueKeyset) {
        valueHandle = valueKeyset.getKeysetHandle();
      }

      // Each keyset yields its primitive: deterministic AEAD for names and plain AEAD for values.
      DeterministicAead keyCipher = keyHandle.getPrimitive(DeterministicAead.class);
      Aead valueCipher = valueHandle.getPrimitive(Aead.class);

      // The key cipher goes to the encrypted names and the value cipher to the encrypted contents.
      // They must not be swapped.
      // EncryptedSharedPreferences' constructor is package-private, so it is reached by reflection.
      java.lang.reflect.Constructor<EncryptedSharedPreferences> securePreferences =
          EncryptedSharedPreferences.class.getDeclaredConstructor(
              String.class, String.class, SharedPreferences.class, Aead.class, DeterministicAead.class);
      // Reflection failures, such as a missing constructor, land in the outer catch like any other
      // setup error.
      securePreferences.setAccessible(true);
      // The arguments follow the constructor signature fetched above: file name, master key alias,
      // the backing private preferences, then the value cipher and the name cipher.
      prefs = securePreferences.newInstance(
          "vtvMainPrefs",
          masterKeyAlias,
          applicationContext.getSharedPreferences("vtvMainPrefs", Context.MODE_PRIVATE),
          valueCipher,
          keyCipher
      );
      GsonBuilder gsonBuilder = new GsonBuilder();
      // Joda DateTime values are serialized through DateTimeAdapter, and other types use Gson's
      // defaults.
      gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeAdapter());

      gson = gsonBuilder.create();
    } catch (Throwable throwable) {
      // rethrow always throws, and writing throw here lets the compiler treat this path as ending,
      // so the final fields still count as definitely assigned.
      throw rethrow(throwable);
    }
  }

  @Override
  public void put(String key, Object value) {

    // allowThreadDiskReads returns the policy in force before any change. The policy returned by
    // allowThreadDiskWrites is dropped, so the original one is restored at the end.
    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
    StrictMode.allowThreadDiskWrites();

    SharedPreferences.Editor e = prefs.edit();
    // A null value removes the entry instead of storing JSON null. For example, put("isGuest",
    // false) stores the string false under the encrypted name.
    if (value == null) {
      e.remove(key);
    } else {
      e.putString(key, gson.toJson(value));
    }
    // apply writes to disk in the background, while get sees the new value in memory at once.
    e.apply();

    StrictMode.setThreadPolicy(policy);
  }

  @Override
  public <T> T get(String key, Class<T> type) {

    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
    StrictMode.allowThreadDiskWrites();

    // A missing key gives null JSON, and Gson's fromJson returns null for null input, so absent
    // keys read as null. A stored string that does not fit the requested type makes Gson throw.
    String json = prefs.getString(key, null);
    T object = gson.fromJson(json, type);

    StrictMode.setThreadPolicy(policy);

    return object;
  }

  // Rethrows any throwable unchanged without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, propagates
    // unchanged.
    throw (T) thrown;
  }
}
