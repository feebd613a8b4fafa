/*
 * Navigation arguments for the VOD details screen, carrying one int contentId read from a Bundle.
 * equals, hashCode and toString all depend on that single value.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.injection.NavArgsHelper;
import app.format.ToStringHelper;

public final class VodDetailsFragmentArgs implements NavArgs {
    public final int contentId;

    public VodDetailsFragmentArgs() {
        // -1 stands for "no content id"; both the no-argument constructor and fromBundle (when the
        // key is missing) use it.
        this.contentId = -1;
    }

    public static final VodDetailsFragmentArgs fromBundle(Bundle bundle) {
        int i;
        if (NavArgsHelper.containsArgument(bundle, "bundle", VodDetailsFragmentArgs.class, "contentId")) {
            i = bundle.getInt("contentId");
        } else {
            i = -1;
        }
        return new VodDetailsFragmentArgs(i);
    }

    public final int getContentId() {
        return this.contentId;
    }

    public VodDetailsFragmentArgs(int i) {
        this.contentId = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodDetailsFragmentArgs)) {
            return false;
        }
        return this.contentId == ((VodDetailsFragmentArgs) obj).contentId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which stays consistent with equals comparing only
        // contentId.
        return this.contentId;
    }

    @Override
    public String toString() {
        return ToStringHelper.appendValue(new StringBuilder("VodDetailsFragmentArgs(contentId="), this.contentId, ')');
    }
}
