/*
 * Categories that pick one text variant inside LocalizationData.getPlurals.
 */
package i18n;

public enum PluralCategory {
    ZERO,
    ONE,
    TWO,
    FEW,
    MANY,
    OTHER;

    PluralCategory() {
    }
}
