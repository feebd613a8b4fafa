/*
 * Holds the required profileTypeId navigation argument and builds it from a Bundle. A missing key
 * or a stored null string is rejected with IllegalArgumentException. Equality, hashing and
 * toString depend only on that one string.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.injection.NavArgsHelper;
import app.format.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SocialProfileStatusFragmentArgs implements NavArgs {
    public final String profileTypeId;

    public static final SocialProfileStatusFragmentArgs fromBundle(Bundle bundle) {
        // Key presence is checked before the value is read, so a missing key and a stored null
        // produce different messages.
        if (NavArgsHelper.hasArgument(bundle, "bundle", SocialProfileStatusFragmentArgs.class, "profileTypeId")) {
            String typeId = bundle.getString("profileTypeId");
            if (typeId != null) {
                return new SocialProfileStatusFragmentArgs(typeId);
            }
            throw new IllegalArgumentException("Argument \"profileTypeId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"profileTypeId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if(!(other instanceof SocialProfileStatusFragmentArgs)) {
            return false;
        }
        // XOR with true negates areEqual, and the ternary negates it back, so the result equals
        // areEqual on the two ids.
        return Intrinsics.areEqual(profileTypeId, ((SocialProfileStatusFragmentArgs)other).profileTypeId) ^ true ? false : true;
    }

    /**
     * The constructor does not check for null, and hashCode dereferences the value, so callers
     * must pass a non-null id; fromBundle guarantees this.
     */
    public SocialProfileStatusFragmentArgs(String profileTypeId) {
        super();
        this.profileTypeId = profileTypeId;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal arguments hash the same.
        return profileTypeId.hashCode();
    }

    @Override
    public String toString() {
        // ToStringHelper.appendValue is given the prefix builder, the id and the closing
        // parenthesis.
        return ToStringHelper.appendValue(new StringBuilder("SocialProfileStatusFragmentArgs(profileTypeId="), profileTypeId, ')');
    }
}
