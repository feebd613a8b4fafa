/*
 * Immutable value of three ints that can travel through an Android Parcel, and that compares and
 * hashes by all three values.
 */
package app.player.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple implements Parcelable {
    public static final Creator<ParcelableTriple> CREATOR = new Creator() {
        public ParcelableTriple createFromParcel(Parcel parcel) {
            return new ParcelableTriple(parcel);
        }

        public ParcelableTriple[] newArray(int size) {
            return new ParcelableTriple[size];
        }
    };
    /**
     * Declared as second, first, third, but every method handles them in the order first, second,
     * third.
     */
    public final int second;
    public final int first;
    public final int third;

    public ParcelableTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Reads first, second, third in the same order writeToParcel writes them.
     */
    public ParcelableTriple(Parcel parcel) {
        this.first = parcel.readInt();
        this.second = parcel.readInt();
        this.third = parcel.readInt();
    }
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ParcelableTriple.class == o.getClass()) {
            ParcelableTriple other = (ParcelableTriple)o;
            if (this.first != other.first) {
                return false;
            } else if (this.second != other.second) {
                return false;
            } else {
                return this.third == other.third;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: (1, 2, 3) gives (1*31 + 2)*31 + 3 = 33*31 + 3 = 1026; large values wrap around
        // in int arithmetic.
        return (this.first * 31 + this.second) * 31 + this.third;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.first);
        parcel.writeInt(this.second);
        parcel.writeInt(this.third);
    }
}
