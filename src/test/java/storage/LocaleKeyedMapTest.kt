/*
 * Tests LocaleKeyedMap over StringKeyedMap maps backed by MemoryStore. MemoryStore is a
 * KeyValueStore kept in a plain mutable map, so each test can read back what reached the store.
 * The map is given a locale set and a factory. The tests check that a lookup builds the locale's
 * map through the factory and records the locale in the set, and that clear and put reach the
 * underlying store.
 */
package storage

import keyvalue.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class LocaleKeyedMapTest {

    private class MemoryStore : KeyValueStore<String, String> {
        override val map = mutableMapOf<String, String>()
        override fun getValueFor(key: String) = map[key]
        override fun putValue(key: String, value: String) { map[key] = value }
        override fun putAllEntries(map: Map<out String, String>) { this.map.putAll(map) }
        override fun removeKey(key: String) { map.remove(key) }
        override fun clearAll() = map.clear()
    }

    @Test
    fun eachLocaleGetsOneMapFromTheFactoryAndIsRecorded() {
        val locales = mutableSetOf<Locale>()
        val stores = mutableMapOf<Locale, MemoryStore>()
        // The factory records which store it created for each locale, so the test can check where
        // writes land.
        val map = LocaleKeyedMap(locales) { locale -> StringKeyedMap(MemoryStore().also { stores[locale] = it }) }

        val lv = map[Locale("lv")]!!
        lv["title"] = "Virsraksts"

        // The same instance on a second lookup shows the locale's map is reused, not rebuilt.
        assertSame(lv, map[Locale("lv")])
        assertEquals(setOf(Locale("lv")), locales)
        assertEquals("Virsraksts", stores.getValue(Locale("lv")).map["title"])
    }

    @Test
    fun clearEmptiesEveryLocaleStore() {
        val store = MemoryStore()
        // Every locale shares one store here, so an empty store after clear proves the entries
        // were removed from it.
        val map = LocaleKeyedMap(mutableSetOf()) { StringKeyedMap(store) }
        map[Locale.ENGLISH]!!["a"] = "b"

        map.clear()

        assertTrue(store.map.isEmpty())
        assertTrue(map.isEmpty())
    }

    @Test
    fun aPutMapIsWrittenIntoTheLocalesStore() {
        val locales = mutableSetOf<Locale>()
        val store = MemoryStore()
        val map = LocaleKeyedMap(locales) { StringKeyedMap(store) }

        // The first put for a locale returns null, and the second returns the previous contents as
        // a map.
        assertEquals(null, map.put(Locale("lv"), mutableMapOf("title" to "Virsraksts")))
        val old = map.put(Locale("lv"), mutableMapOf("title" to "Nosaukums"))

        assertEquals(mapOf("title" to "Virsraksts"), old)
        assertEquals(mapOf("title" to "Nosaukums"), store.map)
        // Two puts for the same locale still leave it in the set only once.
        assertEquals(setOf(Locale("lv")), locales)
    }
}
