package tracks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;

/**
 * One video quality of a video track group.
 */
public class Representation extends Track implements Parcelable {

    public static final Creator<Representation> CREATOR = new Creator<Representation>() {
        @Override
        public Representation createFromParcel(Parcel in) {
            Representation representation = new Representation();
            representation.id = in.readString();
            return representation;
        }

        @Override
        public Representation[] newArray(int size) {
            return new Representation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    /**
     * The format of this quality (the trick-play track is matched against the selection's formats
     * by it); the parcel carries only the id.
     */
    public Format format;

    public Format getFormat() {
        return format;
    }
}
