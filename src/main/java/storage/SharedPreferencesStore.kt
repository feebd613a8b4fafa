/*
 * Persists values in SharedPreferences as strings, encoding each value with the converter on write
 * and decoding it on read. Every write opens an editor and ends with apply.
 */
package storage

import android.content.SharedPreferences
import app.converters.Converter
import keyvalue.KeyValueStore

class SharedPreferencesStore<V>(
    private val preferences: SharedPreferences,
    private val converter: Converter<V, String>
) : KeyValueStore<String, V> {
    override fun getValueFor(key: String): V? =
        preferences.getString(key, null)?.let(converter::decode)

    override fun removeKey(key: String) = preferences.edit().remove(key).apply()

    override fun putValue(key: String, value: V) =
        preferences.edit().putString(key, converter.encode(value)).apply()

    override fun clearAll() = preferences.edit().clear().apply()

    override val map: Map<String, V>
        get() {
            // Each stored entry is cast to String before decoding, so the preferences must hold
            // only strings written by this store.
            return preferences.all.mapValues {
                converter.decode(it.value as String)
            }
        }

    override fun putAllEntries(map: Map<out String, V>) {
        // One editor collects every entry, so the whole batch is applied together.
        val editor = preferences.edit()
        map.forEach { (key, value) ->
            editor.putString(key, converter.encode(value))
        }
        editor.apply()
    }
}
