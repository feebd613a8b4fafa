package ui;

import android.graphics.Typeface;

/**
 * Shared typeface slot, null until assigned.
 */
public final class FontHolder {
    public static Typeface typeface;

}
