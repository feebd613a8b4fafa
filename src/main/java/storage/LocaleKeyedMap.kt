package storage

import keyvalue.KeyValueStore
import java.util.Locale
import kotlin.reflect.KProperty

/**
 * Maps each locale to a string-keyed map built by the factory. Reading a locale that has no map
 * yet adds it to the caller's locales set.
 */
class LocaleKeyedMap<V>(
    private val locales: MutableSet<Locale>,
    private val factory: (Locale) -> StringKeyedMap<V>
) : MutableMap<Locale, MutableMap<String, V>>,
    KeyValueStore<Locale, MutableMap<String, V>> {
    private val backingMap = lazy { mutableMapOf<Locale, MutableMap<String, V>>() }
    override val size: Int
        get() = backingMap.value.size

    override fun isEmpty() = backingMap.value.isEmpty()

    override fun get(key: Locale): MutableMap<String, V>? = getValueFor(key)

    override fun putAll(from: Map<out Locale, MutableMap<String, V>>) = putAllEntries(from)

    override fun putValue(key: Locale, value: MutableMap<String, V>) =
        putLocaleIfAbsent(key, value)

    // Creates the per-locale map on first access and remembers the locale.
    override fun getValueFor(locale: Locale): MutableMap<String, V>? {
        if (backingMap.value[locale] == null) {
            // The set is the caller's own instance, so the caller sees each new locale too.
            locales += locale

            // The factory runs once per locale; later reads return the same instance.
            backingMap.value[locale] = factory(locale)
        }
        return backingMap.value[locale]
    }

    override fun removeKey(key: Locale) {
        backingMap.value.remove(key)
    }

    // Views are taken from a copy of the backing map.
    override val keys
        get() = map.toMutableMap().keys
    override val values
        get() = map.toMutableMap().values
    override val entries
        get() = map.toMutableMap().entries

    override fun remove(key: Locale): MutableMap<String, V>? =
        backingMap.value[key].also { removeKey(key) }

    override fun containsKey(key: Locale) = map.containsKey(key)

    override fun containsValue(value: MutableMap<String, V>) = map.containsValue(value)

    override fun clear() = clearAll()

    override val map get() = backingMap.value

    override fun clearAll() {
        // Each inner map is cleared first, so its underlying store is emptied rather than just
        // unlinked.
        backingMap.value.forEach { (_, map) -> map.clear() }
        backingMap.value.clear()
    }

    override fun put(key: Locale, value: MutableMap<String, V>): MutableMap<String, V>? =
        // A copy, as the locale's own map is written in place.
        backingMap.value[key]?.toMutableMap().also { putValue(key, value) }

    override fun putAllEntries(map: Map<out Locale, MutableMap<String, V>>) {
        map.forEach { (key, value) ->
            putLocaleIfAbsent(
                key,
                value
            )
        }
    }

    /**
     * Property delegate: `val x by this` exposes this instance as a read-only Map. Both arguments
     * are ignored.
     */
    operator fun getValue(
        t: Any?,
        property: KProperty<*>
    ): Map<Locale, MutableMap<String, V>> {
        return this
    }

    // The locale's map comes from the factory (and the locale is recorded) as on a read; the
    // given entries are written into it.
    fun putLocaleIfAbsent(key: Locale, value: Map<String, V>) {
        getValueFor(key)?.putAll(value)
    }
}
