/*
 * Carries the arguments of the limit-reached screen: a required reason id and a retry delay that
 * defaults to 0. The values are read from a navigation Bundle and compared by value.
 */
package ui.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

/**
 * Arguments passed to the LimitReachedFragment.
 */
public final class LimitReachedFragmentArgs implements NavArgs {
    public final String reasonId;
    public final int retryAfter;

    public static final LimitReachedFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so the bundle can unpack its contents with this
        // app's classes.
        bundle.setClassLoader(LimitReachedFragmentArgs.class.getClassLoader());
        // A missing or null reasonId throws IllegalArgumentException, so every instance built here
        // has a non-null reason.
        if (!bundle.containsKey("reasonId")) {
            throw new IllegalArgumentException("Required argument \"reasonId\" is missing and does not have an android:defaultValue");
        }
        String reasonId = bundle.getString("reasonId");
        if (reasonId == null) {
            throw new IllegalArgumentException("Argument \"reasonId\" is marked as non-null but was passed a null value.");
        }
        int retryAfter = bundle.containsKey("retryAfter") ? bundle.getInt("retryAfter") : 0;
        return new LimitReachedFragmentArgs(reasonId, retryAfter);
    }

    public LimitReachedFragmentArgs(String reasonId, int retryAfter) {
        this.reasonId = reasonId;
        this.retryAfter = retryAfter;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LimitReachedFragmentArgs)) {
            return false;
        }
        LimitReachedFragmentArgs that = (LimitReachedFragmentArgs) object;
        if (!Objects.equals(reasonId, that.reasonId)) {
            return false;
        }
        return retryAfter == that.retryAfter;
    }

    @Override
    public int hashCode() {
        // For reasonId a, whose hash is 97, and retryAfter 5, the hash is 97 * 31 + 5 = 3012;
        // equal args give equal hashes.
        return reasonId.hashCode() * 31 + retryAfter;
    }

    @Override
    public String toString() {
        return "LimitReachedFragmentArgs(reasonId=" + reasonId + ", retryAfter=" + retryAfter + ')';
    }
}
