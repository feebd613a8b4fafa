/*
 * Holds navigation arguments for a program details screen: a content id and a channel id, each -1
 * when absent. fromBundle builds them from a Bundle, and equals, hashCode and toString treat the
 * pair as a single value.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;

public final class ProgramDetailsFragmentArgs implements NavArgs {
    public final int channelId;
    public final int contentId;

    public ProgramDetailsFragmentArgs() {
        this.contentId = -1;
        this.channelId = -1;
    }

    public static final ProgramDetailsFragmentArgs fromBundle(Bundle bundle) {
        int i = -1;
        // contentId is read only when NavArgsHelper.hasArgument accepts the key, while channelId
        // below uses containsKey. Either id falls back to -1.
        int i2 = NavArgsHelper.hasArgument(bundle, "bundle", ProgramDetailsFragmentArgs.class, "contentId") ? bundle.getInt("contentId") : -1;
        if (bundle.containsKey("channelId")) {
            i = bundle.getInt("channelId");
        }
        return new ProgramDetailsFragmentArgs(i2, i);
    }

    public ProgramDetailsFragmentArgs(int i, int i2) {
        this.contentId = i;
        this.channelId = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramDetailsFragmentArgs)) {
            return false;
        }
        ProgramDetailsFragmentArgs programDetailsFragmentArgs = (ProgramDetailsFragmentArgs) obj;
        return this.contentId == programDetailsFragmentArgs.contentId && this.channelId == programDetailsFragmentArgs.channelId;
    }

    @Override
    public int hashCode() {
        // Mixes the two ids; for example, contentId 5 and channelId 2 give 5*31+2 = 157. Equal
        // pairs always hash alike, as equals requires.
        return (this.contentId * 31) + this.channelId;
    }

    @Override
    public String toString() {
        return "ProgramDetailsFragmentArgs(contentId=" + this.contentId + ", channelId=" + this.channelId + ')';
    }
}
