package keyvalue

/**
 * A store of values by key. [map] holds the whole contents.
 */
interface KeyValueStore<K, V> {
    val map: Map<K, V>

    fun getValueFor(key: K): V?

    fun putValue(key: K, value: V)

    fun putAllEntries(map: Map<out K, V>)

    fun removeKey(key: K)

    fun clearAll()
}
