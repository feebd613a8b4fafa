/*
 * Holds the optional content id and type for a series details screen. Both arguments have
 * defaults, -1 and the string "-1", so fromBundle on an empty bundle equals new
 * SeriesDetailsArgs(). equals and hashCode use both fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.format.ToStringHelper;
import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailsArgs implements NavArgs {
    public final int contentId;
    public final String contentType;

    public SeriesDetailsArgs() {
        Intrinsics.checkNotNullParameter("-1", "contentType");
        this.contentId = -1;
        this.contentType = "-1";
    }

    public static final SeriesDetailsArgs fromBundle(Bundle bundle) {
        String string;
        // A missing contentId falls back to -1 instead of throwing.
        int i = NavArgsHelper.hasKey(bundle, "bundle", SeriesDetailsArgs.class, "contentId") ? bundle.getInt("contentId") : -1;
        if (bundle.containsKey("contentType")) {
            string = bundle.getString("contentType");
            // A contentType key that is present but holds null still throws; only a missing key
            // gets the default.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"contentType\" is marked as non-null but was passed a null value.");
            }
        } else {
            string = "-1";
        }
        return new SeriesDetailsArgs(i, string);
    }

    public SeriesDetailsArgs(int contentId, String contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesDetailsArgs)) {
            return false;
        }
        SeriesDetailsArgs seriesDetailsArgs = (SeriesDetailsArgs) obj;
        if (this.contentId != seriesDetailsArgs.contentId) {
            return false;
        }
        return Intrinsics.areEqual(this.contentType, seriesDetailsArgs.contentType);
    }

    @Override
    public int hashCode() {
        // contentId is weighted by 31: id 5 adds 155 to the contentType hash.
        return this.contentType.hashCode() + (this.contentId * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SeriesDetailsFragmentArgs(contentId=");
        builder.append(this.contentId);
        builder.append(", contentType=");
        return ToStringHelper.appendValue(builder, this.contentType, ')');
    }
}
