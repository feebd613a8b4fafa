/*
 * Runs PreferenceLocaleSource and LocaleResolver under Robolectric over the application's real
 * SharedPreferences. persist writes one locale, one string and one plural form into three
 * preference files through SharedPreferencesStore, and each test calls it before building a
 * source. The second test then rewrites the string behind both objects: the source shows the new
 * text, while the resolver keeps the text it had already returned.
 */
package localization

import android.app.Application
import android.content.Context
import app.converters.LocaleConverter
import app.converters.MapConverter
import app.converters.TextConverter
import i18n.PluralCategory
import i18n.SharedPreferencesProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SharedPreferencesStore
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleResolverTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val lv = Locale("lv")

    /**
     * The strings file is named PreferenceLocaleSource.STRINGS plus the locale tag, and each call
     * makes a new store over that same file.
     */
    private fun strings() = SharedPreferencesStore<CharSequence>(
        context.getSharedPreferences(PreferenceLocaleSource.STRINGS + "lv", 0), TextConverter.INSTANCE
    )

    private fun persist() {
        SharedPreferencesStore(context.getSharedPreferences(PreferenceLocaleSource.LOCALES, 0), LocaleConverter.INSTANCE)
            .putValue("lv", lv)
        strings().putValue("hello", "Sveiki")
        SharedPreferencesStore<Map<PluralCategory, Any>>(
            context.getSharedPreferences(PreferenceLocaleSource.PLURALS + "lv", 0), MapConverter.INSTANCE
        ).putValue("years", mapOf(PluralCategory.ONE to "gads"))
    }

    @Test
    fun persistedLocalesStringsAndPluralsAreRead() {
        persist()
        val source = PreferenceLocaleSource(SharedPreferencesProvider(context))

        assertEquals(setOf(lv), source.availableLocales)
        assertEquals("Sveiki", source.strings[lv]!!["hello"].toString())
        assertEquals("gads", source.plurals[lv]!!["years"]!![PluralCategory.ONE].toString())
    }

    @Test
    fun resolverKeepsWhatItReadFirst() {
        persist()
        val source = PreferenceLocaleSource(SharedPreferencesProvider(context))
        val resolver = LocaleResolver(source)
        assertEquals("Sveiki", resolver.strings[lv]!!["hello"].toString())

        // Changing the stored string after the resolver has served it lets the two asserts below
        // tell a fresh read from a kept one.
        strings().putValue("hello", "Labdien")

        assertEquals("Labdien", source.strings[lv]!!["hello"].toString())
        assertEquals("Sveiki", resolver.strings[lv]!!["hello"].toString())
    }
}
