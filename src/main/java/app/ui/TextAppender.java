package app.ui;

import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Appends a string resource followed by a separator.
 */
public final class TextAppender {
    /**
     * Every call leaves a trailing separator; removing it is up to the caller.
     */
    public static void appendResource(SeriesDetailsFragment fragment, int resourceId, StringBuilder to, char separator) {
        to.append(fragment.requireContext().getString(resourceId));
        to.append(separator);
    }
}
