package cas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in: the CAS (conditional access) service is not rebuilt in this port. The CAS settings a
 * player config may carry (INTENT_CAS_CONFIGURATION); it holds nothing and travels through a
 * Parcel empty.
 */
public class CasConfiguration implements Parcelable {

    public CasConfiguration() {
    }

    protected CasConfiguration(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CasConfiguration> CREATOR = new Creator<CasConfiguration>() {
        @Override
        public CasConfiguration createFromParcel(Parcel in) {
            return new CasConfiguration(in);
        }

        @Override
        public CasConfiguration[] newArray(int size) {
            return new CasConfiguration[size];
        }
    };
}
