/*
 * Exposes localization data kept in shared preferences as maps that read through to those files.
 * The locale set is read once, when the object is made, and strings and plurals are both keyed on
 * that same set. Each locale's file name is a fixed prefix plus its language tag.
 */
package localization

import android.content.SharedPreferences
import app.converters.LocaleConverter
import app.converters.MapConverter
import app.converters.TextConverter
import app.function.Function1
import i18n.LocalizationData
import i18n.PluralCategory
import storage.LocaleKeyedMap
import storage.SharedPreferencesStore
import storage.StringKeyedMap
import java.util.Locale

/**
 * The localization data persisted in shared preferences: one preferences file lists the locales
 * (keyed by language tag), and each locale has a file of strings and one of plural forms.
 */
class PreferenceLocaleSource(
    getSharedPreferences: Function1<in String, *>
) : LocalizationData {

    /**
     * Casts whatever the supplied function returns, so a function that does not give
     * SharedPreferences fails with ClassCastException here.
     */
    private val preferences = { name: String -> getSharedPreferences.invoke(name) as SharedPreferences }

    /**
     * The locales are the stored values, not the keys. toMutableSet takes a copy once, so locales
     * written to the file later are not seen by this object.
     */
    private val locales: MutableSet<Locale> =
        SharedPreferencesStore(preferences(LOCALES), LocaleConverter.INSTANCE)
            .map.values.toMutableSet()

    /**
     * For example, a locale whose language tag is lv-LV reads its strings from the file
     * localization_strings_lv-LV.
     */
    private val strings = LocaleKeyedMap(locales) { locale ->
        StringKeyedMap(
            SharedPreferencesStore<CharSequence>(
                preferences(STRINGS + locale.toLanguageTag()), TextConverter.INSTANCE
            )
        )
    }

    /**
     * The store is typed with Any values to suit MapConverter. Generics are erased, so this cast
     * checks nothing, and a value that is not a CharSequence fails only where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val plurals = LocaleKeyedMap(locales) { locale ->
        StringKeyedMap(
            SharedPreferencesStore<Map<PluralCategory, Any>>(
                preferences(PLURALS + locale.toLanguageTag()), MapConverter.INSTANCE
            )
        ) as StringKeyedMap<Map<PluralCategory, CharSequence>>
    }

    override fun getStrings(): Map<Locale, Map<String, CharSequence>> = strings

    override fun getPlurals(): Map<Locale, Map<String, Map<PluralCategory, CharSequence>>> = plurals

    /**
     * String arrays are not persisted.
     */
    override fun getStringArrays(): Map<Locale, Map<String, Array<CharSequence>>> = emptyMap()

    /**
     * This is the same set the string and plural maps were built on.
     */
    override fun getAvailableLocales(): Set<Locale> = locales

    companion object {
        const val LOCALES = "localization_locales"
        const val STRINGS = "localization_strings_"
        const val PLURALS = "localization_plurals_"
    }
}
