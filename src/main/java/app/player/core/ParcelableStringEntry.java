/*
 * Carries a key and value string as a Metadata.Entry that can cross a Parcel: writeToParcel writes
 * key then value, and the Parcel constructor reads them back in that same order, so both must
 * change together.
 */
package app.player.core;

import android.os.Parcel;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public class ParcelableStringEntry implements Metadata.Entry {


    public final String key;

    public final String value;

    /**
     * Android uses CREATOR to rebuild entries and arrays from parcels, delegating to the Parcel
     * constructor.
     */
    public static final Creator<ParcelableStringEntry> CREATOR = new Creator<ParcelableStringEntry>() {

        @Override
        public ParcelableStringEntry createFromParcel(Parcel in) {
            return new ParcelableStringEntry(in);
        }

        @Override
        public ParcelableStringEntry[] newArray(int size) {
            return new ParcelableStringEntry[size];
        }
    };


    public ParcelableStringEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returning null from both wrapped-metadata methods marks the entry as wrapping no other
     * metadata.
     */
    @Override
    public Format getWrappedMetadataFormat() {
        // No format
        return null;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // No bytes
        return null;
    }

    public ParcelableStringEntry(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }


}
