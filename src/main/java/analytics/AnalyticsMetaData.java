package analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in: the analytics services are not rebuilt in this port. The analytics metadata a player
 * config may carry (INTENT_ANALYTICS_DATA); it holds nothing and travels through a Parcel empty.
 */
public class AnalyticsMetaData implements Parcelable {

    public AnalyticsMetaData() {
    }

    protected AnalyticsMetaData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnalyticsMetaData> CREATOR = new Creator<AnalyticsMetaData>() {
        @Override
        public AnalyticsMetaData createFromParcel(Parcel in) {
            return new AnalyticsMetaData(in);
        }

        @Override
        public AnalyticsMetaData[] newArray(int size) {
            return new AnalyticsMetaData[size];
        }
    };
}
