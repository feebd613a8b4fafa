/*
 * Navigation arguments for a filtered grid, made of a tag id and optional category ids. fromBundle
 * rebuilds them from a Bundle. Value equality and hashing let two argument sets be compared.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class FilteredGridFragmentArgs implements NavArgs {
    public final int tagId;
    public final int[] categoryIds;

    public FilteredGridFragmentArgs() {
        // Defaults are tag -1 and no categories, the same values that fromBundle uses for absent
        // keys.
        this(-1, null);
    }

    public FilteredGridFragmentArgs(int tagId, int[] categoryIds) {
        this.tagId = tagId;
        this.categoryIds = categoryIds;
    }

    public static final FilteredGridFragmentArgs fromBundle(Bundle bundle) {
        int[] categoryIds;
        int tagId;
        // The tag is read only when NavArgsHelper.hasArgument accepts the bundle; otherwise it
        // falls back to -1.
        if (NavArgsHelper.hasArgument(bundle, "bundle", FilteredGridFragmentArgs.class, "tagId")) {
            tagId = bundle.getInt("tagId");
        } else {
            tagId = -1;
        }
        // A key that is present with a null value also yields null.
        if (bundle.containsKey("categoryIds")) {
            categoryIds = bundle.getIntArray("categoryIds");
        } else {
            categoryIds = null;
        }
        return new FilteredGridFragmentArgs(tagId, categoryIds);
    }

    @Override
    public int hashCode() {
        // Example: with tagId 5 and null categoryIds, the hash is 5*31+0 = 155.
        int result = this.tagId * 31;
        return result + (this.categoryIds == null ? 0 : Arrays.hashCode(this.categoryIds));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FilteredGridFragmentArgs(tagId=").append(this.tagId).append(", categoryIds=");
        stringBuilder.append(Arrays.toString(this.categoryIds));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilteredGridFragmentArgs)) {
            return false;
        }
        FilteredGridFragmentArgs other = (FilteredGridFragmentArgs) object;
        if (this.tagId != other.tagId) {
            return false;
        }
        // Intrinsics.areEqual uses Object.equals, so arrays match only when they are the same
        // instance or both are null. Equal contents in distinct arrays compare unequal.
        return Intrinsics.areEqual(this.categoryIds, other.categoryIds);
    }
}
