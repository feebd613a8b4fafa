package locales;

import i18n.LocaleSource;

/**
 * Locale source that follows the system default locale.
 */
public final class SystemLocaleSource implements LocaleSource {
    public static final SystemLocaleSource INSTANCE = new SystemLocaleSource();
}
