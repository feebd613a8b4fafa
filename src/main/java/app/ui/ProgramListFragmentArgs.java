/*
 * Navigation arguments that carry one channel id. fromBundle reads the id from a Bundle and uses
 * -1 when the helper reports no "channelId" argument, the same value the no-argument constructor
 * sets. Equality, hash and text form all depend only on that id.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;

public final class ProgramListFragmentArgs implements NavArgs {
    public final int channelId;

    public ProgramListFragmentArgs() {
        // -1 is the value used whenever no channel id is supplied.
        this.channelId = -1;
    }

    public ProgramListFragmentArgs(int channelId) {
        this.channelId = channelId;
    }

    public static final ProgramListFragmentArgs fromBundle(Bundle bundle) {
        int channelId;
        // The int is read only when the helper reports the key as present; otherwise the default
        // of -1 is used.
        if (NavArgsHelper.hasArgument(bundle, "bundle", ProgramListFragmentArgs.class, "channelId")) {
            channelId = bundle.getInt("channelId");
        } else {
            channelId = -1;
        }
        return new ProgramListFragmentArgs(channelId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramListFragmentArgs) || this.channelId != ((ProgramListFragmentArgs) obj).channelId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the channel id itself, which keeps it consistent with equals.
        return this.channelId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProgramListFragmentArgs(channelId=");
        builder.append(this.channelId);
        builder.append(')');
        // For channel 5 this gives "ProgramListFragmentArgs(channelId=5)".
        return builder.toString();
    }
}
