package localization

import i18n.LocalizationData
import i18n.PluralCategory
import java.util.Locale

/**
 * Serves the localization data of [source] from memory: each locale's strings and plural forms are
 * read from the source once, on first use, and kept.
 */
class LocaleResolver(private val source: LocalizationData) : LocalizationData {

    private val strings = HashMap<Locale, Map<String, CharSequence>>()
    private val plurals = HashMap<Locale, Map<String, Map<PluralCategory, CharSequence>>>()

    override fun getStrings(): Map<Locale, Map<String, CharSequence>> {
        synchronized(strings) {
            for (locale in source.availableLocales) {
                strings.getOrPut(locale) { source.strings[locale].orEmpty().toMap() }
            }
            return strings
        }
    }

    override fun getPlurals(): Map<Locale, Map<String, Map<PluralCategory, CharSequence>>> {
        synchronized(plurals) {
            for (locale in source.availableLocales) {
                plurals.getOrPut(locale) { source.plurals[locale].orEmpty().toMap() }
            }
            return plurals
        }
    }

    override fun getStringArrays(): Map<Locale, Map<String, Array<CharSequence>>> = source.stringArrays

    override fun getAvailableLocales(): Set<Locale> = source.availableLocales
}
