/*
 * Holds the required current_email navigation argument and builds it from a Bundle. A missing key
 * or a stored null string is rejected with IllegalArgumentException. Equality, hashing and
 * toString depend only on that one string.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class EmailUpdateFragmentArgs implements NavArgs {
    public final String currentEmail;

    public static final EmailUpdateFragmentArgs fromBundle(Bundle bundle) {
        // Key presence is checked before the value is read, so a missing key and a stored null
        // produce different messages.
        if (NavArgsHelper.hasArgument(bundle, "bundle", EmailUpdateFragmentArgs.class, "current_email")) {
            String email = bundle.getString("current_email");
            if (email != null) {
                return new EmailUpdateFragmentArgs(email);
            }
            throw new IllegalArgumentException("Argument \"current_email\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"current_email\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if(!(other instanceof EmailUpdateFragmentArgs)) {
            return false;
        }
        // XOR with true negates areEqual, and the ternary negates it back, so the result equals
        // areEqual on the two emails.
        return Intrinsics.areEqual(currentEmail, ((EmailUpdateFragmentArgs)other).currentEmail) ^ true ? false : true;
    }

    /**
     * The constructor does not check for null, and hashCode dereferences the value, so callers
     * must pass a non-null email; fromBundle guarantees this.
     */
    public EmailUpdateFragmentArgs(String currentEmail) {
        super();
        this.currentEmail = currentEmail;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal arguments hash the same.
        return currentEmail.hashCode();
    }

    @Override
    public String toString() {
        return "EmailUpdateFragmentArgs(currentEmail=" + currentEmail + ')';
    }
}
