/*
 * Carries one sideloaded track's kind, source and offsets through Parcels. writeToParcel and the
 * Parcel constructor move the same ten fields in the same order, and CREATOR links them for
 * Android's Parcelable machinery. A new field must be written and read at the same position in
 * both.
 */
package track;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A track given to the player beside the content: a subtitle file or the thumbnail data.
 * Parcelable, as a player config and its saved Bundle carry a list of them.
 */
public class SideloadedTrack implements Parcelable {
    public enum Type {
        SUBTITLE,
        THUMBNAIL
    }

    public final Type type;
    public final String url;
    public final String mimeType;
    public final long commandsDataOffset;
    public final long startOffset;
    public final long endOffset;
    public final int flags;
    public final String language;
    public final String name;
    public final String id;

    public SideloadedTrack(Type type, String url, String mimeType, long commandsDataOffset, long startOffset, long endOffset, int flags, String language, String name, String id) {
        this.type = type;
        this.url = url;
        this.mimeType = mimeType;
        this.commandsDataOffset = commandsDataOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.flags = flags;
        this.language = language;
        this.name = name;
        this.id = id;
    }

    protected SideloadedTrack(Parcel in) {
        // The type travels as its ordinal, so reordering the Type constants would map saved values
        // to the wrong kind. An ordinal out of range throws ArrayIndexOutOfBoundsException.
        this.type = Type.values()[in.readInt()];
        this.url = in.readString();
        this.mimeType = in.readString();
        this.commandsDataOffset = in.readLong();
        this.startOffset = in.readLong();
        this.endOffset = in.readLong();
        this.flags = in.readInt();
        this.language = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here, because ordinal() on null throws. The string fields may be
        // null, since writeString and readString carry null.
        dest.writeInt(type.ordinal());
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeLong(commandsDataOffset);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
        // This writes the track's own flags field. The method's flags parameter only shadows that
        // name and is never written.
        dest.writeInt(this.flags);
        dest.writeString(language);
        dest.writeString(name);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild tracks from a Parcel.
     */
    public static final Creator<SideloadedTrack> CREATOR = new Creator<SideloadedTrack>() {
        @Override
        public SideloadedTrack createFromParcel(Parcel in) {
            return new SideloadedTrack(in);
        }

        @Override
        public SideloadedTrack[] newArray(int size) {
            return new SideloadedTrack[size];
        }
    };
}
