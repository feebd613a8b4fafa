package app.ui;

import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Appends a string resource and a separator to a label being built on the series details screen.
 */
public final class LabelBuilder {

    private LabelBuilder() {
    }

    public static void appendLabel(SeriesDetailsFragment fragment, int resourceId, StringBuilder to, char separator) {
        TextAppender.appendResource(fragment, resourceId, to, separator);
    }
}
