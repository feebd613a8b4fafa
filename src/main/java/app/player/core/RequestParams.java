/*
 * Parcelable value holding a URL, a token and a force flag, with value-based equals and hashCode.
 */
package app.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import util.ObjectUtils;

public final class RequestParams implements Parcelable {
    public final String url;
    public final String token;
    public final boolean force;

    /**
     * Android uses this creator to rebuild instances, reading fields in the order that
     * writeToParcel wrote them.
     */
    public static final Creator<RequestParams> CREATOR = new Creator<RequestParams>() {
        public RequestParams createFromParcel(Parcel p) {
            return new RequestParams(p);
        }

        public RequestParams[] newArray(int size) {
            return new RequestParams[size];
        }
    };

    /**
     * The read order must match writeToParcel exactly: url, token, then one byte for force.
     */
    public RequestParams(Parcel in) {
        this.url = in.readString();
        this.token = in.readString();
        this.force = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.token);
        // The flag is written as 1 or 0; any nonzero byte reads back as true.
        byte tmpForce = (byte) (this.force ? 1 : 0);
        dest.writeByte(tmpForce);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && RequestParams.class == o.getClass()) {
            RequestParams other = (RequestParams) o;
            // Two instances are equal only when they are of exactly this class and all three
            // fields agree.
            return ObjectUtils.areEqual(this.url, other.url) && ObjectUtils.areEqual(this.token, other.token) && this.force == other.force;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + (this.token != null ? this.token.hashCode() : 0);
        // Null fields contribute 0 and Boolean hashes to 1231 or 1237, so url=null, token=null,
        // force=true gives 1231.
        result = 31 * result + Boolean.valueOf(this.force).hashCode();
        return result;
    }

    public String toString() {
        // Null fields print as "null".
        return "" + this.url + ", " + this.token + ", force=" + this.force;
    }
}
