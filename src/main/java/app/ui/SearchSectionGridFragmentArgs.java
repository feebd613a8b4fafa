/*
 * Holds a single required navigation argument, a search term read from a Bundle, and compares
 * instances by value.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;
import app.format.ToStringHelper;

public final class SearchSectionGridFragmentArgs implements NavArgs {
    public final String searchTerm;

    public static final SearchSectionGridFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a key holding null are both rejected with IllegalArgumentException, so
        // every instance built here has a non-null term.
        if (!NavArgsHelper.hasArgument(bundle, "bundle", SearchSectionGridFragmentArgs.class, "searchTerm")) {
            throw new IllegalArgumentException("Required argument \"searchTerm\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("searchTerm");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"searchTerm\" is marked as non-null but was passed a null value.");
        }
        return new SearchSectionGridFragmentArgs(string);
    }

    public SearchSectionGridFragmentArgs(String str) {
        this.searchTerm = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSectionGridFragmentArgs)) {
            return false;
        }
        // Two instances are equal when their terms match, compared null-safely.
        return Intrinsics.areEqual(this.searchTerm, ((SearchSectionGridFragmentArgs) obj).searchTerm);
    }

    @Override
    public int hashCode() {
        // This dereferences the term, so code calling the constructor directly must pass a
        // non-null value.
        return this.searchTerm.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SearchSectionGridFragmentArgs(searchTerm=");
        return ToStringHelper.appendValue(builder, this.searchTerm, ')');
    }
}
