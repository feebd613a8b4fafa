/*
 * Contract for storing objects under string keys and reading them back as a given class.
 */
package app.preferences;

public interface PreferenceStore {
  void put(String key, Object value);
  <T> T get(String key, java.lang.Class<T> type);
}
