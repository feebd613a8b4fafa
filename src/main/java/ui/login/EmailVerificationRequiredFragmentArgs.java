/*
 * Turns the navigation Bundle of the email verification screen into typed arguments; fromBundle
 * rejects both an absent email key and a null value stored under it.
 */
package ui.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments passed to the EmailVerificationRequiredFragment: the address the verification link
 * went to.
 */
public final class EmailVerificationRequiredFragmentArgs implements NavArgs {
    public final String email;

    public static EmailVerificationRequiredFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(EmailVerificationRequiredFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("email")) {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        String email = bundle.getString("email");
        // containsKey is true even when the key was put with null, so this second check is what
        // keeps email non-null.
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        return new EmailVerificationRequiredFragmentArgs(email);
    }

    public EmailVerificationRequiredFragmentArgs(String email) {
        this.email = email;
    }
}
