/*
 * Carries the current and new email addresses for an email update confirmation screen. fromBundle
 * requires both current_email and new_email and throws IllegalArgumentException when either key is
 * absent or holds null. equals and hashCode compare both fields in order.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.format.ToStringHelper;
import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class EmailUpdateConfirmationArgs implements NavArgs {
    public final String currentEmail;
    public final String newEmail;

    public static final EmailUpdateConfirmationArgs fromBundle(Bundle bundle) {
        if (!NavArgsHelper.hasKey(bundle, "bundle", EmailUpdateConfirmationArgs.class, "current_email")) {
            throw new IllegalArgumentException("Required argument \"current_email\" is missing and does not have an android:defaultValue");
        }
        String str = bundle.getString("current_email");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"current_email\" is marked as non-null but was passed a null value.");
        }
        // current_email is checked first, so a bundle lacking both keys reports current_email.
        if (!bundle.containsKey("new_email")) {
            throw new IllegalArgumentException("Required argument \"new_email\" is missing and does not have an android:defaultValue");
        }
        String str2 = bundle.getString("new_email");
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"new_email\" is marked as non-null but was passed a null value.");
        }
        return new EmailUpdateConfirmationArgs(str, str2);
    }

    public EmailUpdateConfirmationArgs(String currentEmail, String newEmail) {
        this.currentEmail = currentEmail;
        this.newEmail = newEmail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailUpdateConfirmationArgs)) {
            return false;
        }
        EmailUpdateConfirmationArgs emailUpdateConfirmationArgs = (EmailUpdateConfirmationArgs) obj;
        if (!Intrinsics.areEqual(this.currentEmail, emailUpdateConfirmationArgs.currentEmail)) {
            return false;
        }
        return Intrinsics.areEqual(this.newEmail, emailUpdateConfirmationArgs.newEmail);
    }

    @Override
    public int hashCode() {
        // Weights currentEmail by 31, so swapping the two addresses changes the hash: string
        // hashes 2 and 5 give 2 * 31 + 5 = 67, and swapped they give 5 * 31 + 2 = 157. Int
        // overflow wraps silently. Both fields must be non-null here.
        return this.newEmail.hashCode() + (this.currentEmail.hashCode() * 31);
    }

    @Override
    public String toString() {
        // The label names EmailUpdateConfirmationFragmentArgs, not this class.
        StringBuilder builder = new StringBuilder("EmailUpdateConfirmationFragmentArgs(currentEmail=");
        builder.append(this.currentEmail);
        builder.append(", newEmail=");
        return ToStringHelper.appendValue(builder, this.newEmail, ')');
    }
}
