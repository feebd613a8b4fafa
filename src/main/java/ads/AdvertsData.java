package ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in: the ads service is not rebuilt in this port. The adverts request a player config
 * may carry (INTENT_ADVERTS_DATA); it holds nothing and travels through a Parcel empty.
 */
public class AdvertsData implements Parcelable {

    public AdvertsData() {
    }

    protected AdvertsData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertsData> CREATOR = new Creator<AdvertsData>() {
        @Override
        public AdvertsData createFromParcel(Parcel in) {
            return new AdvertsData(in);
        }

        @Override
        public AdvertsData[] newArray(int size) {
            return new AdvertsData[size];
        }
    };
}
