/*
 * Process-wide static holder for a locale source, a cache map keyed by Integer and the
 * localization data. getDefaultLocale returns the JVM's default locale after checking that the
 * source is a SystemLocaleSource.
 */
package i18n;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import locales.SystemLocaleSource;

public final class LocaleHolder {
    public static LocaleSource localeSource;

    public static final Map<Integer, String> localeCache;

    public static LocalizationData localeProvider;

    public static final LocaleHolder INSTANCE = null;

    public static final Locale getDefaultLocale() {
        // Throws ClassCastException if localeSource was replaced by another LocaleSource type, and
        // throws NullPointerException if it was set to null. The locale itself always comes from
        // Locale.getDefault.
        Objects.requireNonNull((SystemLocaleSource) localeSource);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return locale;
    }

    static {
        // A LinkedHashMap keeps insertion order and is not synchronized.
        localeCache = new LinkedHashMap();
        localeSource = SystemLocaleSource.INSTANCE;
    }
}
