package filter;

import com.google.android.exoplayer2.Format;

/**
 * One format handed to the track filters: the format, its index, all formats of its group and
 * whether this is the initial selection; result is 0 (kept) or the exclusion reason a filter set.
 */
public class FilterContext {
    public final Format format;
    public final int index;
    public final Format[] formats;
    public final boolean initialSelection;
    public int result;

    public FilterContext(Format format, int index, Format[] formats, boolean initialSelection) {
        this.format = format;
        this.index = index;
        this.formats = formats;
        this.initialSelection = initialSelection;
    }
}
