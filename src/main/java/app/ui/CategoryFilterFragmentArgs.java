/*
 * Holds the single clearSelected navigation argument for the category filter screen, read from a
 * Bundle by fromBundle, with value equality so two instances with the same flag compare and hash
 * alike.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;

/** Navigation args for CategoryFilterFragment. */
public final class CategoryFilterFragmentArgs implements NavArgs {
    public final boolean clearSelected;

    public CategoryFilterFragmentArgs(boolean clearSelected) {
        this.clearSelected = clearSelected;
    }

    public CategoryFilterFragmentArgs() {
        this(true);
    }

    public static final CategoryFilterFragmentArgs fromBundle(Bundle bundle) {
        // When hasArgument does not report the clearSelected key, the flag is true, the same
        // default the no-arg constructor uses.
        boolean clearSelected = NavArgsHelper.hasArgument(
                bundle,
                "bundle",
                CategoryFilterFragmentArgs.class,
                "clearSelected"
        ) ? bundle.getBoolean("clearSelected") : true;
        return new CategoryFilterFragmentArgs(clearSelected);
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, consistent with equals, which compares only this
        // flag.
        int result = clearSelected ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryFilterFragmentArgs)) {
            return false;
        }
        CategoryFilterFragmentArgs args = (CategoryFilterFragmentArgs) obj;
        if (clearSelected != args.clearSelected) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Example: an instance with the flag false prints
        // CategoryFilterFragmentArgs(clearSelected=false).
        return "CategoryFilterFragmentArgs(clearSelected=" + clearSelected + ')';
    }
}
