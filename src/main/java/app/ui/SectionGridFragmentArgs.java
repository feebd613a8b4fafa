/*
 * Carries three optional navigation arguments for a section grid, namely orientation, section id
 * and section title. Each falls back to a default when absent from the Bundle, and instances are
 * compared by value.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SectionGridFragmentArgs implements NavArgs {
    public final int orientation;
    public final int sectionId;
    public final String sectionTitle;

    /**
     * The defaults are orientation 0, section id -1 and a null title; fromBundle falls back to the
     * same values key by key.
     */
    public SectionGridFragmentArgs() {
        this.orientation = 0;
        this.sectionId = -1;
        this.sectionTitle = null;
    }

    public static final SectionGridFragmentArgs fromBundle(Bundle bundle) {
        // Only orientation is checked through NavArgsHelper.hasArgument; the other two keys use
        // containsKey. A title key that holds null yields null, just as an absent key does.
        int i = NavArgsHelper.hasArgument(bundle, "bundle", SectionGridFragmentArgs.class, "orientation") ? bundle.getInt("orientation") : 0;
        int i2 = bundle.containsKey("sectionId") ? bundle.getInt("sectionId") : -1;
        String str = bundle.containsKey("sectionTitle") ? bundle.getString("sectionTitle") : null;
        return new SectionGridFragmentArgs(i, i2, str);
    }

    public SectionGridFragmentArgs(int i, int i2, String str) {
        this.orientation = i;
        this.sectionId = i2;
        this.sectionTitle = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionGridFragmentArgs)) {
            return false;
        }
        SectionGridFragmentArgs other = (SectionGridFragmentArgs) obj;
        return this.orientation == other.orientation && this.sectionId == other.sectionId && Intrinsics.areEqual(this.sectionTitle, other.sectionTitle);
    }

    @Override
    public int hashCode() {
        // Example: orientation 1, id 5 and a null title give (31 + 5) * 31 = 1116, plus 0 for the
        // title.
        int i = ((this.orientation * 31) + this.sectionId) * 31;
        String str = this.sectionTitle;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SectionGridFragmentArgs(orientation=");
        builder.append(this.orientation);
        builder.append(", sectionId=");
        builder.append(this.sectionId);
        builder.append(", sectionTitle=");
        builder.append((Object) this.sectionTitle);
        builder.append(')');
        return builder.toString();
    }
}
