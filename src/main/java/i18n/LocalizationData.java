/*
 * Localized text per locale: plain strings, string arrays and plural forms keyed by
 * PluralCategory, plus the set of locales on offer.
 */
package i18n;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public interface LocalizationData {
    Map<Locale, Map<String, Map<PluralCategory, CharSequence>>> getPlurals();

    Map<Locale, Map<String, CharSequence[]>> getStringArrays();

    Map<Locale, Map<String, CharSequence>> getStrings();

    Set<Locale> getAvailableLocales();
}
