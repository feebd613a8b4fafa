/*
 * Holds a name and a value string, either of which may be null, that are written to and rebuilt
 * from a Parcel and compared by content.
 */
package app.player.core;

import android.os.Parcel;
import android.os.Parcelable;

public class NamePair implements Parcelable {

    public static final Parcelable.Creator<NamePair> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return new NamePair(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new NamePair[size];
        }
    };


    public final String name;
    public final String value;

    /**
     * Reads name and then value, the same order in which writeToParcel() writes them.
     */
    public NamePair(Parcel parcel) {
        this.name = parcel.readString();
        this.value = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass never equals a NamePair.
        if (obj == null || NamePair.class != obj.getClass()) {
            return false;
        }
        NamePair namePair = (NamePair) obj;
        return com.google.android.exoplayer2.util.Util.areEqual(this.name, namePair.name) && com.google.android.exoplayer2.util.Util.areEqual(this.value, namePair.value);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null field counts as 0, so a null name with the value "a" hashes to 97.
        return (this.name != null ? this.name.hashCode() : 0) * 31 + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
