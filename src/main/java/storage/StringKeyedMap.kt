/*
 * Exposes a string-keyed KeyValueStore as a MutableMap by forwarding reads, writes and clears to
 * that store. Size, membership checks and the key, value and entry views are computed from the
 * store's full map on each call.
 */
package storage

import keyvalue.KeyValueStore

class StringKeyedMap<T>(
    private val store: KeyValueStore<String, T>
) : MutableMap<String, T>, KeyValueStore<String, T> {
    /**
     * The whole map is built from the store just to count it.
     */
    override val size get() = map.size

    override fun isEmpty() = map.isEmpty()

    override fun putAll(from: Map<out String, T>) = putAllEntries(from)

    override fun putValue(key: String, value: T) = store.putValue(key, value)

    /**
     * The old value is read before writing so that put can return it, as MutableMap requires; null
     * means the key was absent.
     */
    override fun put(key: String, value: T): T? {
        val result = getValueFor(key)
        putValue(key, value)
        return result
    }

    override fun removeKey(key: String) = store.removeKey(key)

    // Views are taken from a copy of the store's contents.
    override val keys
        get() = map.toMutableMap().keys
    override val values
        get() = map.toMutableMap().values
    override val entries
        get() = map.toMutableMap().entries

    override operator fun get(key: String): T? = getValueFor(key)

    override fun remove(key: String): T? {
        // The value is fetched before removal because it cannot be read afterwards.
        val result = getValueFor(key)
        removeKey(key)
        return result
    }

    override fun containsKey(key: String) = map.containsKey(key)

    override fun containsValue(value: T) = map.containsValue(value)

    override fun clear() = clearAll()

    override val map get() = store.map

    override fun getValueFor(key: String): T? = store.getValueFor(key)

    override fun clearAll() = store.clearAll()

    override fun putAllEntries(map: Map<out String, T>) = store.putAllEntries(map)
}
