package i18n;

/**
 * Source of the locale that LocaleHolder hands out.
 */
public interface LocaleSource {
}
