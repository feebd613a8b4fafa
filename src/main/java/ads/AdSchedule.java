package ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in: the ads service is not rebuilt in this port. The ad schedule a player config may
 * carry (INTENT_AD_SCHEDULE); only its hash, which PlayerConfig.hashCode adds, is kept.
 */
public class AdSchedule implements Parcelable {

    public final int hash;

    public AdSchedule(int hash) {
        this.hash = hash;
    }

    protected AdSchedule(Parcel in) {
        this.hash = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdSchedule> CREATOR = new Creator<AdSchedule>() {
        @Override
        public AdSchedule createFromParcel(Parcel in) {
            return new AdSchedule(in);
        }

        @Override
        public AdSchedule[] newArray(int size) {
            return new AdSchedule[size];
        }
    };
}
