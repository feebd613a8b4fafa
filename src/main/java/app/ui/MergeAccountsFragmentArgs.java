/*
 * Navigation arguments for the merge-accounts screen, holding a single tveCode string read from a
 * Bundle. equals, hashCode and toString depend only on that field, so two instances with the same
 * code compare equal.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MergeAccountsFragmentArgs implements NavArgs {
    public final String tveCode;

    public MergeAccountsFragmentArgs() {
        this.tveCode = "";
    }

    public static final MergeAccountsFragmentArgs fromBundle(Bundle bundle) {
        String str;
        // A missing key gives the empty string. If the key is present with a null value, null is
        // passed through, and hashCode then returns 0.
        if (NavArgsHelper.containsArgument(bundle, "bundle", MergeAccountsFragmentArgs.class, "tveCode")) {
            str = bundle.getString("tveCode");
        } else {
            str = "";
        }
        return new MergeAccountsFragmentArgs(str);
    }

    public MergeAccountsFragmentArgs(String str) {
        this.tveCode = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MergeAccountsFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.tveCode, (Object) ((MergeAccountsFragmentArgs) obj).tveCode);
    }

    @Override
    public int hashCode() {
        String str = this.tveCode;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        // Example: a tveCode of "AB1" prints MergeAccountsFragmentArgs(tveCode=AB1).
        return new StringBuilder("MergeAccountsFragmentArgs(tveCode=").append((Object) this.tveCode).append(')')
                .toString();
    }
}
