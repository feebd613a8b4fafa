/*
 * Holds the four navigation arguments of a device info screen and reads them from a Bundle.
 * fromBundle checks the keys in the order id, name, device_uid, last_login. It throws
 * IllegalArgumentException at the first key that is missing, or at the first string that is
 * present but null. equals, hashCode and toString all use the same four fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.format.ToStringHelper;
import app.hashing.HashHelper;
import app.injection.NavArgsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoArgs implements NavArgs {
    public final int id;
    public final String name;
    public final String deviceUid;
    public final String lastLogin;

    public static final DeviceInfoArgs fromBundle(Bundle bundle) {
        // Only id goes through NavArgsHelper; the string keys are checked with containsKey
        // directly.
        if (!NavArgsHelper.hasKey(bundle, "bundle", DeviceInfoArgs.class, "id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        int i = bundle.getInt("id");
        if (!bundle.containsKey("name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("name");
        // A key stored with a null value passes the containsKey check, so null is rejected
        // separately with its own message.
        if (string == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("device_uid")) {
            throw new IllegalArgumentException("Required argument \"device_uid\" is missing and does not have an android:defaultValue");
        }
        String string2 = bundle.getString("device_uid");
        if (string2 == null) {
            throw new IllegalArgumentException("Argument \"device_uid\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("last_login")) {
            throw new IllegalArgumentException("Required argument \"last_login\" is missing and does not have an android:defaultValue");
        }
        String str = bundle.getString("last_login");
        if (str == null) {
            throw new IllegalArgumentException("Argument \"last_login\" is marked as non-null but was passed a null value.");
        }
        return new DeviceInfoArgs(i, string, string2, str);
    }

    public DeviceInfoArgs(int id, String name, String deviceUid, String lastLogin) {
        this.id = id;
        this.name = name;
        this.deviceUid = deviceUid;
        this.lastLogin = lastLogin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfoArgs)) {
            return false;
        }
        DeviceInfoArgs deviceInfoArgs = (DeviceInfoArgs) obj;
        if (this.id != deviceInfoArgs.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, deviceInfoArgs.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceUid, deviceInfoArgs.deviceUid)) {
            return false;
        }
        return Intrinsics.areEqual(this.lastLogin, deviceInfoArgs.lastLogin);
    }

    /**
     * Returns the same id field that equals and hashCode use.
     */
    public int getDeviceId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on lastLogin directly, so it depends on the non-null strings that
        // fromBundle guarantees; the constructor itself checks nothing. The id is multiplied by 31
        // before being combined with name and deviceUid.
        return this.lastLogin.hashCode() + HashHelper.combine(this.deviceUid, HashHelper.combine(this.name, this.id * 31, 31), 31);
    }

    @Override
    public String toString() {
        // The label says DeviceInfoFragmentArgs rather than the class name, so logged output shows
        // that prefix.
        StringBuilder builder = new StringBuilder("DeviceInfoFragmentArgs(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", deviceUid=");
        builder.append(this.deviceUid);
        builder.append(", lastLogin=");
        return ToStringHelper.appendValue(builder, this.lastLogin, ')');
    }
}
