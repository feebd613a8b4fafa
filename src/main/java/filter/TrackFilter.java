package filter;

/**
 * A rule the track selector runs on each candidate video format; it sets the context's result to
 * a non-zero exclusion reason to drop the format.
 */
public interface TrackFilter {

    void filter(FilterContext context);
}
