/*
 * Round-trips a Locale through its BCP 47 language tag; for example, a Latvian-Latvia locale
 * encodes as lv-LV and decodes back.
 */
package app.converters;

import java.util.Locale;

/** Converter to persist and restore a [Locale] */
public final class LocaleConverter implements Converter<Locale, String> {
    public static final LocaleConverter INSTANCE = new LocaleConverter();

    @Override
    public String encode(Locale value) {
        return value.toLanguageTag();
    }

    @Override
    public Locale decode(String value) {
        return Locale.forLanguageTag(value);
    }
}
