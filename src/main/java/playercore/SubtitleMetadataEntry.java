package playercore;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Metadata of a sideloaded subtitle track's format: the track's URL and name.
 */
public class SubtitleMetadataEntry implements Metadata.Entry {

    public final String url;
    public final String name;

    public SubtitleMetadataEntry(String url, String name) {
        this.url = url;
        this.name = name;
    }

    SubtitleMetadataEntry(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
    }

    public static final Creator<SubtitleMetadataEntry> CREATOR = new Creator<SubtitleMetadataEntry>() {
        @Override
        public SubtitleMetadataEntry createFromParcel(Parcel in) {
            return new SubtitleMetadataEntry(in);
        }

        @Override
        public SubtitleMetadataEntry[] newArray(int size) {
            return new SubtitleMetadataEntry[size];
        }
    };
}
