/*
 * Three-part version number in which each part must be between 0 and 255. The parts are packed
 * into one int that drives comparison, equality and hashing.
 */
package ld;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(1, 5, 31);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean z = false;
        boolean z2 = 0 <= major && major < 256 && 0 <= minor && minor < 256 && 0 <= patch && patch < 256;
        if (z2) {
            z = true;
        }
        if (z) {
            // One byte per part: 1.5.31 packs to 65536 + 1280 + 31 = 66847.
            this.packed = (major << 16) + (minor << 8) + patch;
            return;
        }
        throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
    }

    @Override
    public int compareTo(Object obj) {
        Version version = (Version) obj;
        Intrinsics.checkNotNullParameter(version, "other");
        // Packed values are below 2^24, so the subtraction cannot overflow, and its sign orders
        // versions part by part.
        return this.packed - version.packed;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        boolean z2;
        boolean z3 = true;
        if (this == obj) {
            return true;
        }
        // Objects that are not Versions, null included, are unequal; two Versions are equal
        // exactly when their packed values match.
        Version version = !(obj instanceof Version) ? null : (Version) obj;
        if (version != null) {
            if (this.packed != version.packed) {
                z3 = false;
            }
            z2 = z3;
            z = true;
        } else {
            z2 = false;
            z = false;
        }
        if (!z) {
            z2 = false;
        }
        return z2;
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        return "" + this.major + '.' + this.minor + '.' + this.patch;
    }
}
