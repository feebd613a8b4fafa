/*
 * Carries the contentId navigation argument for the movie details screen; fromBundle reads it from
 * a Bundle, and equality and hashing depend on that id alone.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;
import app.format.ToStringHelper;

/** Navigation args for MovieDetailsFragment. */
public final class MovieDetailsFragmentArgs implements NavArgs {
    public final int contentId;

    public MovieDetailsFragmentArgs(int contentId) {
        this.contentId = contentId;
    }

    public MovieDetailsFragmentArgs() {
        this(-1);
    }

    public static final MovieDetailsFragmentArgs fromBundle(Bundle bundle) {
        // When hasArgument does not report the key, contentId becomes -1, the same value the
        // no-arg constructor uses.
        int contentId = NavArgsHelper.hasArgument(bundle, "bundle", MovieDetailsFragmentArgs.class, "contentId")
                ? bundle.getInt("contentId")
                : -1;
        return new MovieDetailsFragmentArgs(contentId);
    }

    @Override
    public int hashCode() {
        // The id is its own hash, consistent with equals: two args with id 42 both hash to 42 and
        // compare equal.
        return contentId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovieDetailsFragmentArgs)) {
            return false;
        }
        MovieDetailsFragmentArgs args = (MovieDetailsFragmentArgs) obj;
        return contentId == args.contentId;
    }

    @Override
    public String toString() {
        return ToStringHelper.appendValue(new StringBuilder("MovieDetailsFragmentArgs(contentId="), contentId, ')');
    }
}
