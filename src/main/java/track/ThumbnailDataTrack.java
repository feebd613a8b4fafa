/*
 * Parcels a thumbnails file URL together with three offsets. writeToParcel and the Parcel
 * constructor move the four fields in one fixed order, the string and then the three longs, and
 * CREATOR rebuilds instances through that constructor.
 */
package track;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The thumbnail data a player config may be given (key "com.branovex.thumbnail.data"): the URL
 * of the thumbnails file and the offsets PlayerConfig copies into its THUMBNAIL SideloadedTrack.
 */
public class ThumbnailDataTrack implements Parcelable {
    public final String thumbnailsDataUrl;
    /**
     * The offsets are kept exactly as given; nothing here checks their range or their order.
     */
    public final long commandsDataOffset;
    public final long startOffset;
    public final long endOffset;

    public ThumbnailDataTrack(String thumbnailsDataUrl, long commandsDataOffset, long startOffset, long endOffset) {
        this.thumbnailsDataUrl = thumbnailsDataUrl;
        this.commandsDataOffset = commandsDataOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    protected ThumbnailDataTrack(Parcel in) {
        this.thumbnailsDataUrl = in.readString();
        this.commandsDataOffset = in.readLong();
        this.startOffset = in.readLong();
        this.endOffset = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailsDataUrl);
        dest.writeLong(commandsDataOffset);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbnailDataTrack> CREATOR = new Creator<ThumbnailDataTrack>() {
        @Override
        public ThumbnailDataTrack createFromParcel(Parcel in) {
            return new ThumbnailDataTrack(in);
        }

        @Override
        public ThumbnailDataTrack[] newArray(int size) {
            return new ThumbnailDataTrack[size];
        }
    };
}
